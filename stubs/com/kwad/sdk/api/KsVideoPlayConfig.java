// Stand-in for the ks ad SDK (ad services are not rebuilt here).
// Playback options passed to the show calls of full-screen ads.
package com.kwad.sdk.api;

/**
 * Playback options built with {@link Builder}.
 */
public class KsVideoPlayConfig {

    final boolean videoSoundEnable;

    private KsVideoPlayConfig(Builder builder) {
        this.videoSoundEnable = builder.videoSoundEnable;
    }

    public static class Builder {
        private boolean videoSoundEnable;

        public Builder videoSoundEnable(boolean videoSoundEnable) {
            this.videoSoundEnable = videoSoundEnable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
