// Stand-in for Facebook's Open Graph object: named string properties.
package com.facebook.share.model;

import java.io.Serializable;
import java.util.HashMap;

public final class ShareOpenGraphObject implements Serializable {
    private final HashMap<String, String> properties = new HashMap<>();

    public String getString(String key) {
        return properties.get(key);
    }

    public static class Builder {
        private final ShareOpenGraphObject object = new ShareOpenGraphObject();

        public Builder putString(String key, String value) {
            object.properties.put(key, value);
            return this;
        }

        public ShareOpenGraphObject build() {
            // The same object on each call, unlike the SDK's fresh one.
            return object;
        }
    }
}
