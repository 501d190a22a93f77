// Stand-in for the sig ad SDK (ad services are not rebuilt here): a rewarded video ad that loads
// at once and plays through at once when shown.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

/**
 * A rewarded video ad. loadAd() answers the listener at once; show() plays the loaded ad at once:
 * play start, play end, closed with a completed reward.
 */
public class WindRewardedVideoAd {

    private final WindRewardAdRequest request;
    private WindRewardedVideoAdListener listener;
    private boolean loaded;

    public WindRewardedVideoAd(Activity activity, WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String placementId = request == null ? null : request.placementId;
        if (listener == null) {
            return;
        }
        WindAdError error = WindAds.checkLoad(placementId);
        if (error != null) {
            listener.onVideoAdLoadError(error, placementId);
        } else {
            loaded = true;
            listener.onVideoAdLoadSuccess(placementId);
        }
    }

    /** Plays the loaded ad; does nothing before a successful load. Options may be null. */
    public void show(Activity activity, HashMap<String, String> options) {
        if (!loaded || listener == null) {
            return;
        }
        String placementId = request.placementId;
        listener.onVideoAdPlayStart(placementId);
        listener.onVideoAdPlayEnd(placementId);
        listener.onVideoAdClosed(new WindRewardInfo(true), placementId);
    }
}
