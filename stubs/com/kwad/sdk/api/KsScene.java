// Stand-in for the ks ad SDK (ad services are not rebuilt here).
// Describes one ad request: placement id, size and number of ads.
package com.kwad.sdk.api;

/**
 * An ad request built with {@link Builder}; posId is the placement id.
 */
public class KsScene {

    final long posId;
    final int width;
    final int height;
    final int adNum;

    private KsScene(Builder builder) {
        this.posId = builder.posId;
        this.width = builder.width;
        this.height = builder.height;
        this.adNum = builder.adNum;
    }

    public static class Builder {
        private final long posId;
        private int width;
        private int height;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
