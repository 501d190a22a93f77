// Stand-in for the sig ad SDK (ad services are not rebuilt here): the callbacks of an
// interstitial ad.
package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindAdError;

/** Load results and playback events of an interstitial ad, each with its placement id. */
public interface WindInterstitialAdListener {

    void onInterstitialAdLoadSuccess(String placementId);

    void onInterstitialAdPreLoadSuccess(String placementId);

    void onInterstitialAdPreLoadFail(String placementId);

    void onInterstitialAdPlayStart(String placementId);

    void onInterstitialAdPlayEnd(String placementId);

    void onInterstitialAdClicked(String placementId);

    void onInterstitialAdClosed(String placementId);

    void onInterstitialAdPlayError(WindAdError error, String placementId);

    void onInterstitialAdLoadError(WindAdError error, String placementId);
}
