// Stand-in for Facebook's Open Graph action: its type and the objects it acts on.
package com.facebook.share.model;

import java.io.Serializable;
import java.util.HashMap;

public final class ShareOpenGraphAction implements Serializable {
    private String actionType;
    private final HashMap<String, ShareOpenGraphObject> objects = new HashMap<>();

    public String getActionType() {
        return actionType;
    }

    public ShareOpenGraphObject getObject(String key) {
        return objects.get(key);
    }

    public static class Builder {
        private final ShareOpenGraphAction action = new ShareOpenGraphAction();

        public Builder setActionType(String actionType) {
            action.actionType = actionType;
            return this;
        }

        public Builder putObject(String key, ShareOpenGraphObject object) {
            action.objects.put(key, object);
            return this;
        }

        public ShareOpenGraphAction build() {
            // Returns the same object on each call, unlike the SDK, which builds a fresh one.
            return action;
        }
    }
}
