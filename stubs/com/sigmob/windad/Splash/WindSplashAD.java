// Stand-in for the sig ad SDK (ad services are not rebuilt here): a splash ad that loads at once
// and shows as a plain coloured View in the given container.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

/**
 * A splash ad. loadAdOnly() answers at once; showAd(container) adds the ad's View to the
 * container. Once that View is attached to a window the ad reports its present and then closes
 * at once; a click on it reports a click.
 */
public class WindSplashAD {

    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean loaded;

    public WindSplashAD(Activity activity, WindSplashAdRequest request,
            WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /** Loads the ad without showing it. */
    public void loadAdOnly() {
        String placementId = request == null ? null : request.placementId;
        WindAdError error = WindAds.checkLoad(placementId);
        if (error != null) {
            listener.onSplashAdFailToLoad(error, placementId);
        } else {
            loaded = true;
            listener.onSplashAdSuccessLoad();
        }
    }

    /** Puts the loaded ad's View into the container; does nothing before a successful load. */
    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        FrameLayout view = new FrameLayout(container.getContext());
        view.setBackgroundColor(Color.rgb(30, 120, 200));
        view.setOnClickListener(v -> listener.onSplashAdClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean presented;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (presented) {
                    return;
                }
                presented = true;
                listener.onSplashAdSuccessPresent();
                listener.onSplashClosed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
