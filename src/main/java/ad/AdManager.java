/*
 * Loads and shows splash, interstitial and rewarded-video ads through the Wind ad SDK, after
 * initSdk has started it with the app credentials. Each loader first reports a request to
 * AdReporter under the source tag "sig", builds a new ad object and stores it in a public field,
 * then turns SDK listener events into AdReporter records and into two callbacks: the
 * format-specific callback for lifecycle events, and AdLoadCallback for loaded or failed. The show
 * methods read those fields, so a show before the matching load does nothing. A second load of the
 * same format replaces the field, and a later show uses the newest ad.
 */
package ad;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import common.AdLoadCallback;
import common.AdReporter;
import common.AdType;
import common.Logger;

import callback.InterstitialCallback;
import callback.RewardCallback;
import callback.SplashCallback;

public class AdManager {

    public WindRewardedVideoAd rewardedVideoAd;
    public WindInterstitialAd interstitialAd;
    public WindSplashAD splashAd;

    /**
     * Passes the credentials to the shared SDK instance; no state is kept in this class.
     */
    public void initSdk(Application application,String appId,String appKey) {
        WindAds.sharedAds().startWithOptions(application, new WindAdOptions(appId, appKey, false));

    }

    /**
     * Does nothing until loadSplash has assigned splashAd; the ad is drawn into the given
     * container.
     */
    public void showSplash(ViewGroup viewGroup){
        if(splashAd!=null) splashAd.showAd(viewGroup);
    }

    /**
     * Null-checked like the other show methods; null is passed as the SDK's second show argument.
     */
    public void showInterstitial(Activity activity){
        if(interstitialAd!=null) interstitialAd.show(activity,null);
    }
    public void showRewardVideo(Activity activity){
        if(rewardedVideoAd!=null) rewardedVideoAd.show(activity,null);
    }


    /**
     * Unlike the other loaders, this one takes advertId before requestId and placementId, so
     * callers must pass arguments in this order.
     */
    public void loadSplash(Activity activity, String advertId, String requestId, String placementId, SplashCallback callback,  AdLoadCallback loadCallback){
        // The request carries only the placement id; the other two arguments are an empty string
        // and null, as in the other loaders.
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(placementId, "",null);
        splashAdRequest.setDisableAutoHideAd(false);
        splashAdRequest.setFetchDelay(2);
        // The request is reported before the ad object exists, so each requestId gets a request
        // record ahead of any loaded, show or error record.
        AdReporter.reportRequest(activity, AdType.SPLASH,"sig",requestId,advertId);
        splashAd = new WindSplashAD(activity, splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdSuccessPresent() {
                // Successful display is the point at which a splash counts as shown.
                AdReporter.reportShow(activity, AdType.SPLASH,"sig",requestId,advertId);
                callback.onShow();
            }

            @Override
            public void onSplashAdClicked() {
                callback.onClick();
            }

            @Override
            public void onSplashClosed() {
                callback.onClose();
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError windAdError, String s) {
                // SplashCallback gets no failure event, so a caller learns of a failed splash only
                // through loadCallback.onFailed.
                AdReporter.reportError(activity, AdType.SPLASH,"sig",requestId,advertId,windAdError.getErrorCode());
                Logger.log("splash","sig"+windAdError.getErrorCode()+"---"+windAdError.getMessage());
                loadCallback.onFailed();
            }

            @Override
            public void onSplashAdSuccessLoad() {
                // Order is report, then loadCallback.onLoaded with the "sig" tag, then the format
                // callback; the interstitial and reward loaders keep the same order.
                AdReporter.reportLoaded(activity, AdType.SPLASH,"sig",requestId,advertId);
                loadCallback.onLoaded("sig");
                callback.onLoaded();
            }
        });
        // The ad is only loaded here; it appears when showSplash is called with a container.
        splashAd.loadAdOnly();


    }

    /**
     * Argument order here is requestId, placementId, advertId, unlike loadSplash, which takes
     * advertId first.
     */
    public void loadInterstitial(Activity activity, String requestId, String placementId, String advertId, InterstitialCallback callback, AdLoadCallback loadCallback){
        WindInterstitialAdRequest request = new WindInterstitialAdRequest(placementId,"",null);
        interstitialAd = new WindInterstitialAd(activity, request);
        AdReporter.reportRequest(activity, AdType.POPUP_INTERSTITIAL,"sig",requestId,advertId);
        // The listener is set before loadAd below, so load results reach it.
        interstitialAd.setWindInterstitialAdListener(new WindInterstitialAdListener() {

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                AdReporter.reportLoaded(activity, AdType.POPUP_INTERSTITIAL,"sig",requestId,advertId);
                loadCallback.onLoaded("sig");
                callback.onLoaded();

            }

            // Preload success and failure are ignored; only the full load result drives the
            // callbacks.
            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {

            }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {

            }



            // The start of play counts as the show event for reporting and for callback.onShow.
            @Override
            public void onInterstitialAdPlayStart(String s) {
                AdReporter.reportShow(activity, AdType.POPUP_INTERSTITIAL,"sig",requestId,advertId);
                callback.onShow();
            }

            // End of play produces no event for interstitials.
            @Override
            public void onInterstitialAdPlayEnd(String s) {

            }

            @Override
            public void onInterstitialAdClicked(String s) {
                callback.onClick();
            }

            @Override
            public void onInterstitialAdClosed(String s) {
                callback.onClose();
            }

            // A playback error is reported and signalled the same way as a load failure. So
            // onFailed can arrive after an earlier onLoaded for the same ad.
            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
                AdReporter.reportError(activity, AdType.POPUP_INTERSTITIAL,"sig",requestId,advertId,windAdError.getErrorCode());
                Logger.log("interstitial","sig"+windAdError.getErrorCode()+"---"+windAdError.getMessage());
                loadCallback.onFailed();
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
                AdReporter.reportError(activity, AdType.POPUP_INTERSTITIAL,"sig",requestId,advertId,windAdError.getErrorCode());
                Logger.log("interstitial","sig"+windAdError.getErrorCode()+"---"+windAdError.getMessage());
                loadCallback.onFailed();
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * Same argument order as loadInterstitial, and the same flow of request report, new ad object
     * in the field, listener, then loadAd.
     */
    public void loadRewardVideo(Activity activity, String requestId, String placementId, String advertId, RewardCallback callback, AdLoadCallback loadCallback){
        WindRewardAdRequest request = new WindRewardAdRequest(placementId,"",null);


        rewardedVideoAd = new WindRewardedVideoAd(activity, request);
        AdReporter.reportRequest(activity, AdType.REWARD_VIDEO,"sig",requestId,advertId);
        rewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {



            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                AdReporter.reportLoaded(activity, AdType.REWARD_VIDEO,"sig",requestId,advertId);
                loadCallback.onLoaded("sig");
                callback.onLoaded();
            }

            // Preload events are ignored here too.
            @Override
            public void onVideoAdPreLoadSuccess(String s) {

            }

            @Override
            public void onVideoAdPreLoadFail(String s) {

            }



            @Override
            public void onVideoAdPlayStart(String placementId) {
                AdReporter.reportShow(activity, AdType.REWARD_VIDEO,"sig",requestId,advertId);
                callback.onShow();
                // One play-start event yields onShow and then onVideoStart, in that order.
                callback.onVideoStart();
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {
                // At play end onVideoComplete comes first and onRewardVerify follows it directly,
                // so each playback that reaches its end is passed on as rewarded.
                callback.onVideoComplete();
                callback.onRewardVerify();
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                callback.onClick();
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
                // The WindRewardInfo passed on close is not read; only onClose is forwarded.
                callback.onClose();
            }

            @Override
            public void onVideoAdPlayError(WindAdError error, String placementId) {
                // A playback error is reported and signalled like a load error, so onFailed can
                // follow an earlier onLoaded for the same ad.
                AdReporter.reportError(activity, AdType.REWARD_VIDEO,"sig",requestId,advertId,error.getErrorCode());
                Logger.log("reward","sig"+error.getErrorCode()+"---"+error.getMessage());
                loadCallback.onFailed();
            }

            @Override
            public void onVideoAdLoadError(WindAdError error, String placementId) {
                AdReporter.reportError(activity, AdType.REWARD_VIDEO,"sig",requestId,advertId,error.getErrorCode());
                Logger.log("reward","sig"+error.getErrorCode()+"---"+error.getMessage());
                loadCallback.onFailed();
            }

        });

        rewardedVideoAd.loadAd();
    }

}
