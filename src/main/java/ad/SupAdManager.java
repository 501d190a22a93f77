package ad;

import android.app.Activity;

import helper.AdHelper;
import helper.VideoAdListener;

import common.AdLoadCallback;
import common.AdReporter;
import common.AdType;

import callback.RewardCallback;

/**
 * Loads and shows a rewarded ad through AdHelper and reports its events under the network tag
 * "sup". Each load replaces the stored helper.
 */
public class SupAdManager {
    public AdHelper adHelper;

    public void load(Activity activity, String adUnId, String adGroupId, RewardCallback callback, AdLoadCallback callback1){

        // the reporter takes the group id before the unit id
        AdReporter.reportRequest(activity, AdType.REWARD_VIDEO,"sup",adGroupId,adUnId);
        adHelper = new AdHelper();
        // Events are forwarded unchanged. No failure method is overridden, so callback1 only ever
        // receives onLoaded from this class.
        adHelper.load(new VideoAdListener() {
            @Override
            public void onLoaded() {
                AdReporter.reportLoaded(activity, AdType.REWARD_VIDEO,"sup",adGroupId,adUnId);
                callback1.onLoaded("sup");
                callback.onLoaded();
            }

            @Override
            public void onShow() {
                AdReporter.reportShow(activity, AdType.REWARD_VIDEO,"sup",adGroupId,adUnId);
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
        // Does nothing until load has run.
        if(adHelper!=null) adHelper.show(activity);
    }
}
