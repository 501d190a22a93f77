// Stand-in for the csj ad SDK (ad services are not rebuilt here).
// Express ad (banner, interaction, feed): a plain coloured view that reports show on attach
// and click on click; render() answers render success at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/** A loaded express ad and its view. */
public final class TTNativeExpressAd {

    /** Interaction type passed with show and click. */
    private static final int INTERACTION_TYPE = 0;

    private final FrameLayout view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0x33, 0x66, 0xCC));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, INTERACTION_TYPE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE);
            }
        });
    }

    /** Told about render, show and click of the ad view. */
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** Interaction ad listener: also told when the shown ad is dismissed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Answers onRenderSuccess with the ad view and the slot's accepted size. */
    public void render() {
        if (listener != null) {
            listener.onRenderSuccess(view, width, height);
        }
    }

    public View getExpressAdView() {
        return view;
    }

    /** Accepted; the stand-in shows no dislike dialog, so the callback is never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** Drops the listener; the ad reports nothing after this. */
    public void destroy() {
        listener = null;
    }

    /** Plays the interaction ad at once: onAdShow, then onAdDismiss for an AdInteractionListener. */
    public void showInteractionExpressAd(Activity activity) {
        if (listener == null) {
            return;
        }
        ExpressAdInteractionListener l = listener;
        l.onAdShow(view, INTERACTION_TYPE);
        if (l instanceof AdInteractionListener) {
            ((AdInteractionListener) l).onAdDismiss();
        }
    }
}
