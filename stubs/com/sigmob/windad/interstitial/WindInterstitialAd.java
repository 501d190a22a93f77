// Stand-in for the sig ad SDK (ad services are not rebuilt here): an interstitial ad that loads
// at once and plays through at once when shown.
package com.sigmob.windad.interstitial;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

/**
 * An interstitial ad. loadAd() answers the listener at once; show() plays the loaded ad at once:
 * play start, play end, closed.
 */
public class WindInterstitialAd {

    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean loaded;

    public WindInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String placementId = request == null ? null : request.placementId;
        if (listener == null) {
            return;
        }
        WindAdError error = WindAds.checkLoad(placementId);
        if (error != null) {
            listener.onInterstitialAdLoadError(error, placementId);
        } else {
            loaded = true;
            listener.onInterstitialAdLoadSuccess(placementId);
        }
    }

    /** Plays the loaded ad; does nothing before a successful load. Options may be null. */
    public void show(Activity activity, HashMap<String, String> options) {
        if (!loaded || listener == null) {
            return;
        }
        String placementId = request.placementId;
        listener.onInterstitialAdPlayStart(placementId);
        listener.onInterstitialAdPlayEnd(placementId);
        listener.onInterstitialAdClosed(placementId);
    }
}
