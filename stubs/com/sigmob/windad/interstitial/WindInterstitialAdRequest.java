// Stand-in for the sig ad SDK (ad services are not rebuilt here): the request describing which
// interstitial ad to load.
package com.sigmob.windad.interstitial;

import java.util.Map;

/** Placement id, user id and options of an interstitial load. */
public class WindInterstitialAdRequest {

    final String placementId;
    final String userId;
    final Map<String, Object> options;

    public WindInterstitialAdRequest(String placementId, String userId,
            Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
