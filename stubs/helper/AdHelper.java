// Stand-in for the sup ad SDK (ad services are not rebuilt here): a rewarded video ad that always
// fills at once and plays through at once when shown.
package helper;

import android.app.Activity;

/**
 * Loads and shows one rewarded video ad. load() fills at once; show() plays the loaded ad at
 * once: show, video start, video complete, reward verify, close.
 */
public class AdHelper {

    private VideoAdListener listener;

    public AdHelper() {
    }

    /** Loads an ad and answers onLoaded at once. */
    public void load(VideoAdListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onLoaded();
        }
    }

    /** Plays the loaded ad; does nothing before a load. */
    public void show(Activity activity) {
        if (listener == null) {
            return;
        }
        listener.onShow();
        listener.onVideoStart();
        listener.onVideoComplete();
        listener.onRewardVerify();
        listener.onClose();
    }
}
