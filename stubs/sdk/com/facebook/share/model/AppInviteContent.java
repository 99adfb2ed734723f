// Stand-in for Facebook's app-invite content.
package com.facebook.share.model;

import java.io.Serializable;

public final class AppInviteContent implements Serializable {
    private String applinkUrl;
    private String previewImageUrl;

    public String getApplinkUrl() {
        return applinkUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public static class Builder {
        private final AppInviteContent content = new AppInviteContent();

        public Builder setApplinkUrl(String applinkUrl) {
            content.applinkUrl = applinkUrl;
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            content.previewImageUrl = previewImageUrl;
            return this;
        }

        public AppInviteContent build() {
            // Returns the same object on each call, unlike the SDK, which builds a fresh one.
            return content;
        }
    }
}
