/*
 * Maps the events of one reward video ad onto a RewardCallback and an AdLoadCallback. Shows are
 * reported and forwarded on the calling thread. Click, close, completion, playback error and
 * reward verification are forwarded through Activity.runOnUiThread by small Runnable classes that
 * read this listener's public fields.
 */
package ad;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import common.AdLoadCallback;
import common.AdReporter;
import common.AdType;

import callback.RewardCallback;

public class RewardListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final String requestId;
    public final Activity activity;
    public final RewardCallback callback;
    public final AdLoadCallback loadCallback;
    public final String advertId;


    /**
     * The AdLoader argument is neither stored nor used.
     */
    public RewardListener(AdLoader manager, final Activity activity, final String advertId, final String requestId, RewardCallback callback, AdLoadCallback loadCallback) {
        this.activity = activity;
        this.advertId = advertId;
        this.requestId = requestId;
        this.callback = callback;
        this.loadCallback = loadCallback;
    }

    /**
     * Runs on the calling thread: the show is reported, then onShow and onVideoStart follow at
     * once.
     */
    @Override
    public void onAdShow() {
        AdReporter.reportShow(activity, AdType.REWARD_VIDEO, "csj", requestId, advertId);
        callback.onShow();
        callback.onVideoStart();
    }

    @Override
    public void onAdVideoBarClick() {
        activity.runOnUiThread(new ClickRunnable(this));
    }

    @Override
    public void onAdClose() {
        activity.runOnUiThread(new CloseRunnable(this));
        //广告关闭
    }

    @Override
    public void onVideoComplete() {
        activity.runOnUiThread(new CompleteRunnable(this));

        //广告播放完毕
    }

    /**
     * A playback error goes to loadCallback.onFailed, which can therefore fire after
     * loadCallback.onLoaded for the same ad.
     */
    @Override
    public void onVideoError() {
        activity.runOnUiThread(new ErrorRunnable(this));
        //广告播放失败
    }

    /**
     * None of the verification arguments are passed on.
     */
    @Override
    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
        activity.runOnUiThread(new VerifyRunnable(this));

        //激励验证结果
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardArrived(boolean b, int i, Bundle bundle) {

    }
}
