// Stand-in for the sig ad SDK (ad services are not rebuilt here): the request describing which
// rewarded video ad to load.
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

/** Placement id, user id and options of a rewarded video load. */
public class WindRewardAdRequest {

    final String placementId;
    final String userId;
    final Map<String, Object> options;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
