/*
 * Holds no state beyond the RewardLoadListener that created it, from which each event reads its
 * callbacks, activity and ids.
 */
package ad;

import com.kwad.sdk.api.KsRewardVideoAd;

import common.AdReporter;
import common.AdType;
import common.Logger;

/**
 * Forwards reward video events to RewardCallback and reports the show at playback start, using the
 * same requestId and advertId as the load.
 */
public class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

    public final RewardLoadListener outer;

    public RewardInteractionListener(RewardLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked() {
        outer.rewardCallback.onClick();
    }

    @Override
    public void onPageDismiss() {
        outer.rewardCallback.onClose();
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
        Logger.error("reward", "ks" + i + "---" + i1);
        // Playback errors reach loadCallback.onFailed, not rewardCallback, so the load callback
        // can see onFailed after onLoaded.
        outer.loadCallback.onFailed();
    }

    @Override
    public void onVideoPlayEnd() {
        outer.rewardCallback.onVideoComplete();
    }

    @Override
    public void onVideoPlayStart() {
        //广告播放
        AdReporter.reportShow(outer.activity, AdType.REWARD_VIDEO, "ks", outer.requestId, outer.advertId);
        // Order at playback start: show report, onShow, onVideoStart.
        outer.rewardCallback.onShow();
        outer.rewardCallback.onVideoStart();
    }

    @Override
    public void onVideoSkipToEnd(long v) {
    }

    /**
     * onRewardVerify is passed through unchanged; skip-to-end and step verification are ignored,
     * so the reward signal comes only from here.
     */
    @Override
    public void onRewardVerify() {
        //奖励发放
        outer.rewardCallback.onRewardVerify();
    }

    @Override
    public void onRewardStepVerify(int i, int i1) {
    }
}
