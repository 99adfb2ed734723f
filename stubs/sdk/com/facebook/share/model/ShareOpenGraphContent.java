// Stand-in for Facebook's Open Graph share content.
package com.facebook.share.model;

import java.io.Serializable;

public final class ShareOpenGraphContent implements Serializable {
    private String previewPropertyName;
    private ShareOpenGraphAction action;

    public String getPreviewPropertyName() {
        return previewPropertyName;
    }

    public ShareOpenGraphAction getAction() {
        return action;
    }

    public static class Builder {
        private final ShareOpenGraphContent content = new ShareOpenGraphContent();

        public Builder setPreviewPropertyName(String previewPropertyName) {
            content.previewPropertyName = previewPropertyName;
            return this;
        }

        public Builder setAction(ShareOpenGraphAction action) {
            content.action = action;
            return this;
        }

        public ShareOpenGraphContent build() {
            // Returns the same object on each call, unlike the SDK, which builds a fresh one.
            return content;
        }
    }
}
