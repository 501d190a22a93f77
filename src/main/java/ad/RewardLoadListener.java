/*
 * Handles the result of one reward video load started by KsAdAdapter.loadRewardAd. On success it
 * stores the first ad in the adapter's rewardAd field, where showRewardAd plays it, and binds a
 * RewardInteractionListener to itself. It then calls loadCallback.onLoaded with "ks", followed by
 * rewardCallback.onLoaded. An error or an empty list calls only loadCallback.onFailed.
 */
package ad;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import common.AdLoadCallback;
import common.AdReporter;
import common.AdType;
import common.Logger;

import callback.RewardCallback;

import java.util.List;

public class RewardLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final KsAdAdapter adapter;
    public final Activity activity;
    /**
     * Both ids go to AdReporter in this order.
     */
    public final String requestId;
    public final String advertId;
    public final AdLoadCallback loadCallback;
    public final RewardCallback rewardCallback;

    public RewardLoadListener(KsAdAdapter adapter, final Activity activity, final String requestId, final String advertId, AdLoadCallback loadCallback, RewardCallback rewardCallback) {
        this.adapter = adapter;
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.loadCallback = loadCallback;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public void onError(int i, String s) {
        // Only the numeric code i is reported; the message s goes only to the log.
        AdReporter.reportError(activity, AdType.REWARD_VIDEO, "ks", requestId, advertId, i);
        Logger.error("reward", "ks" + i + "---" + s);
        loadCallback.onFailed();
    }

    @Override
    public void onRequestResult(int i) {
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        // Sent before the list check, so an empty result appears as loaded in the reports and then
        // fails.
        AdReporter.reportLoaded(activity, AdType.REWARD_VIDEO, "ks", requestId, advertId);
        if (list != null && list.size() > 0) {
            // Only the first ad is kept; a later load overwrites it.
            KsAdAdapter.setRewardAd(adapter, list.get(0));
            // 声明视频广告交互监听器
            KsAdAdapter.getRewardAd(adapter).setRewardAdInteractionListener(new RewardInteractionListener(this));

            loadCallback.onLoaded("ks");
            rewardCallback.onLoaded();
        } else {
            loadCallback.onFailed();
        }
    }
}
