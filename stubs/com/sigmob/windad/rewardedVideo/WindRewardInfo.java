// Stand-in for the sig ad SDK (ad services are not rebuilt here): the reward info handed over
// when a rewarded video closes.
package com.sigmob.windad.rewardedVideo;

/** Whether the reward was earned. */
public class WindRewardInfo {

    private final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
