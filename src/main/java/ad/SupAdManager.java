/*
 * Loads and shows a rewarded video through AdHelper, reporting request, loaded and show events to
 * AdReporter under the source tag "sup". Each load creates a new AdHelper, stores it in adHelper
 * for show to use, and forwards every VideoAdListener event to the RewardCallback. A show before
 * the first load does nothing.
 */
package ad;

import android.app.Activity;

import helper.AdHelper;
import helper.VideoAdListener;

import common.AdLoadCallback;
import common.AdReporter;
import common.AdType;

import callback.RewardCallback;

public class SupAdManager {
    /**
     * Set by each load and read by show; stays null until load runs.
     */
    public AdHelper adHelper;

    /**
     * Takes advertId before requestId, the same order as AdManager.loadSplash.
     */
    public void load(Activity activity, String advertId, String requestId, RewardCallback callback, AdLoadCallback loadCallback){

        // the reporter takes the request id before the advert id
        AdReporter.reportRequest(activity, AdType.REWARD_VIDEO,"sup",requestId,advertId);
        // A new helper replaces any earlier one, so show always uses the one from the latest load.
        adHelper = new AdHelper();
        // Events are forwarded unchanged. No failure method is overridden, so loadCallback only ever
        // receives onLoaded from this class.
        adHelper.load(new VideoAdListener() {
            @Override
            public void onLoaded() {
                // Loaded is reported first, then loadCallback gets the "sup" tag, then the reward
                // callback is told.
                AdReporter.reportLoaded(activity, AdType.REWARD_VIDEO,"sup",requestId,advertId);
                loadCallback.onLoaded("sup");
                callback.onLoaded();
            }

            @Override
            public void onShow() {
                // Show is recorded before the callback hears of it, as in AdManager.
                AdReporter.reportShow(activity, AdType.REWARD_VIDEO,"sup",requestId,advertId);
                callback.onShow();
            }

            @Override
            public void onClose() {
                callback.onClose();
            }

            @Override
            public void onVideoStart() {
                callback.onVideoStart();
            }

            @Override
            public void onRewardVerify() {
                callback.onRewardVerify();
            }

            @Override
            public void onVideoComplete() {
                callback.onVideoComplete();
            }

            @Override
            public void onClick() {
                callback.onClick();
            }
        });
    }

    public void show(Activity activity){
        // Null-checked so a show before load is a no-op.
        if(adHelper!=null) adHelper.show(activity);
    }
}
