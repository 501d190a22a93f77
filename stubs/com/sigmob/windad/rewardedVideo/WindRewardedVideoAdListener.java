// Stand-in for the sig ad SDK (ad services are not rebuilt here): the callbacks of a rewarded
// video ad.
package com.sigmob.windad.rewardedVideo;

import com.sigmob.windad.WindAdError;

/** Load results and playback events of a rewarded video ad, each with its placement id. */
public interface WindRewardedVideoAdListener {

    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdPreLoadSuccess(String placementId);

    void onVideoAdPreLoadFail(String placementId);

    void onVideoAdPlayStart(String placementId);

    void onVideoAdPlayEnd(String placementId);

    void onVideoAdClicked(String placementId);

    void onVideoAdClosed(WindRewardInfo rewardInfo, String placementId);

    void onVideoAdPlayError(WindAdError error, String placementId);

    void onVideoAdLoadError(WindAdError error, String placementId);
}
