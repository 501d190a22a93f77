// Stand-in for the csj ad SDK (ad services are not rebuilt here).
// SDK config; only the app id is kept, the other settings are accepted and have no effect.
package com.bytedance.sdk.openadsdk;

/** SDK config, made with {@link Builder}. */
public final class TTAdConfig {

    final String appId;

    private TTAdConfig(Builder builder) {
        this.appId = builder.appId;
    }

    /** Builds a config. Settings other than the app id are accepted and ignored. */
    public static final class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder asyncInit(boolean asyncInit) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder needClearTaskReset() {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
