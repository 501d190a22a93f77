// Stand-in for the ks ad SDK (ad services are not rebuilt here).
// Holds the settings passed to KsAdSDK.init.
package com.kwad.sdk.api;

/**
 * SDK settings built with {@link Builder}.
 */
public class SdkConfig {

    final String appId;
    final boolean showNotification;

    private SdkConfig(Builder builder) {
        this.appId = builder.appId;
        this.showNotification = builder.showNotification;
    }

    public static class Builder {
        private String appId;
        private boolean showNotification;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
