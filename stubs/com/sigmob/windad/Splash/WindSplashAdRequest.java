// Stand-in for the sig ad SDK (ad services are not rebuilt here): the request describing which
// splash ad to load.
package com.sigmob.windad.Splash;

import java.util.Map;

/** Placement id, user id and options of a splash load. */
public class WindSplashAdRequest {

    final String placementId;
    final String userId;
    final Map<String, Object> options;
    boolean disableAutoHideAd;
    int fetchDelay;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

    /** Seconds the load may take. */
    public void setFetchDelay(int fetchDelay) {
        this.fetchDelay = fetchDelay;
    }
}
