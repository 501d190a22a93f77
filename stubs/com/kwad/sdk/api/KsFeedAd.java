// Stand-in for the ks ad SDK (ad services are not rebuilt here).
// A feed ad whose view reports a show when attached to a window and a click when clicked.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One loaded feed ad.
 */
public class KsFeedAd {

    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns this ad's view (made on the first call). Attaching it to a window calls onAdShow;
     * clicking it calls onAdClicked.
     */
    public View getFeedView(Context context) {
        if (feedView == null) {
            FrameLayout view = new FrameLayout(context);
            view.setBackgroundColor(Color.LTGRAY);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            feedView = view;
        }
        return feedView;
    }
}
