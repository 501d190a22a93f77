// Stand-in for the csj ad SDK (ad services are not rebuilt here).
// Full screen video ad: show plays it at once (show, video complete, close).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A loaded full screen video ad. */
public final class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    /** Told about the playing of the ad. */
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the ad at once: onAdShow, onVideoComplete, onAdClose. */
    public void showFullScreenVideoAd(Activity activity) {
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
    }
}
