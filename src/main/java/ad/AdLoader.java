/*
 * Loads and shows banner, splash, full-screen video, interstitial, reward video and feed ads
 * through TTAdSdk, and reports requests, loads, errors and shows to AdReporter under the source
 * tag "csj". initAds must run first, because it sets the AdConfig.appId that updateAdConfig
 * reuses, and most load methods call updateAdConfig before building an AdSlot. On success a
 * bind*Listener maps SDK events onto the caller's ad-specific callback and the shared
 * AdLoadCallback. The ad is kept in a public field, which the show methods read; they do nothing
 * while it is null. Banner and interstitial express ads count as loaded only after render
 * succeeds, while the video and splash kinds count as loaded when the load returns.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import common.AdConfig;
import common.AdLoadCallback;
import common.AdReporter;
import common.AdType;
import common.DisplayUtil;
import common.Logger;

import callback.BannerCallback;
import callback.FeedCallback;
import callback.FullScreenCallback;
import callback.InterstitialCallback;
import callback.RewardCallback;
import callback.SplashCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance keeps one current ad of each single-ad kind in the fields below; a new load of a
 * kind overwrites its field without destroying the earlier ad.
 */
public class AdLoader {

    /**
     * Every ad from every successful feed load is appended here, and nothing in this class removes
     * or destroys them, so the list grows with each loadFeedAd call.
     */
    public List<TTNativeExpressAd> expressAds;
    /**
     * View of the last banner that finished rendering. It is set only in the banner render-success
     * callback, read by showBanner and cleared when that banner is disliked.
     */
    public View adView;

    /**
     * Set together with adView when a banner finishes rendering, and cleared together with it only
     * when that same ad is disliked.
     */
    public TTNativeExpressAd bannerAd;
    /**
     * Set when an interstitial express ad finishes rendering, not when it loads; showInteractionAd
     * reads it and nothing here clears it.
     */
    public TTNativeExpressAd interactionAd;
    /**
     * Set as soon as the video loads, before any callback fires, and never cleared here, so
     * repeated showFullScreenVideo calls reuse the same object.
     */
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Set on load after bindRewardListener and never cleared here, so repeated showRewardVideo
     * calls reuse the same object.
     */
    public TTRewardVideoAd rewardAd;
    /**
     * Set on splash load only after loadCallback.onLoaded has already run; showSplash reads it.
     */
    public TTSplashAd splashAd;

    public AdLoader() {
        expressAds = new ArrayList<>();
    }

    /**
     * Stores appId in AdConfig before init, so later updateAdConfig calls rebuild the config with
     * the same id.
     */
    public void initAds(Context context, String appId) {
        AdConfig.appId = appId;
        // Both init outcomes are ignored, so callers get no signal whether init succeeded or
        // failed.
        TTAdSdk.init(context, buildAdConfig(appId), new TTAdSdk.InitCallback() {
            @Override
            public void success() {

            }

            @Override
            public void fail(int i, String s) {

            }
        });

    }

    /**
     * The initial config turns debug and async init on; updateAdConfig later replaces it with
     * debug off, plus app name, title bar theme and download-network rules.
     */
    public final TTAdConfig buildAdConfig(String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false)
                .allowShowNotify(true)
                .debug(true)
                .asyncInit(true)
                .supportMultiProcess(true).needClearTaskReset().build();
    }


    /**
     * banner
     */
    public void loadBannerAd(final Activity activity,
                             final String advertId,
                             final String requestId,
                             String posId,
                             int width,
                             int height,
                             final BannerCallback callback,
                             final AdLoadCallback loadCallback) {
        // Refreshes the SDK config before the request; this relies on AdConfig.appId having been
        // set by initAds.
        updateAdConfig(activity);


        // Only one ad is requested because the load listener uses only list.get(0); width and
        // height are scaled through DisplayUtil.scale.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DisplayUtil.scale(activity, width), DisplayUtil.scale(activity, height))
                //预加载
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        // The request is reported first; the load, error and show reports that follow carry the
        // same requestId and advertId.
        AdReporter.reportRequest(activity, AdType.BANNER, "csj", requestId, advertId);

        // A new TTAdNative is created from the activity for every load.
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // The error is reported and logged with its code and message, then turned into
                // loadCallback.onFailed; BannerCallback hears nothing.
                AdReporter.reportError(activity, AdType.BANNER, "csj", requestId, advertId, i);
                Logger.log("banner", "csj" + i + "---" + s);
                loadCallback.onFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Loading is not yet success for the caller: the listener is bound first, then
                // render() starts, and loadCallback.onLoaded fires only from onRenderSuccess.
                AdReporter.reportLoaded(activity, AdType.BANNER, "csj", requestId, advertId);
                bindBannerListener(activity, list.get(0), requestId, advertId, callback, loadCallback);
                list.get(0).render();
            }
        });
    }


    /**
     * Splash
     */
    public void loadSplashAd2(final Activity activity,
                              final String advertId,
                              final String requestId,
                              String posId,
                              int width,
                              int height,
                              final SplashCallback callback,
                              final AdLoadCallback loadCallback) {
        updateAdConfig(activity);
        // Unlike the banner, width and height go to setImageAcceptedSize without scaling.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();

        AdReporter.reportRequest(activity, AdType.SPLASH, "csj", requestId, advertId);

        // The trailing 2000 is the load timeout in milliseconds; when it passes, onTimeout runs
        // instead of onSplashAdLoad.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int i, String s) {
                AdReporter.reportError(activity, AdType.SPLASH, "csj", requestId, advertId, i);
                loadCallback.onFailed();
                Logger.log("splash", "csj" + i + "---" + s);
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // loadCallback.onLoaded runs before the listener is bound and before splashAd is
                // set, so at that moment splashAd still holds the earlier splash ad or null.
                AdReporter.reportLoaded(activity, AdType.SPLASH, "csj", requestId, advertId);
                // The ad is stored in splashAd before callback.onLoaded, so showSplash called from
                // onLoaded finds it.
                loadCallback.onLoaded("csj");
                bindSplashListener(activity, ad, requestId, advertId, callback);
                splashAd = ad;
                callback.onLoaded();
            }

            @MainThread
            @Override
            public void onTimeout() {
                // A timeout only calls loadCallback.onFailed; it is neither reported to AdReporter
                // nor logged.
                loadCallback.onFailed();
            }
        }, 2000);
    }

    /**
     * The parameter order differs from the other loaders: posId comes before advertId and
     * requestId.
     */
    public void loadFullScreenAd(final Activity activity,
                                 String posId, final String advertId,
                                 final String requestId,
                                 final FullScreenCallback callback,
                                 final AdLoadCallback loadCallback) {

        // The express size is a fixed 500 by 500 and the load type is LOAD, where banner and
        // interstitial use PRELOAD.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // Full-screen video is reported as AdType.INTERSTITIAL, while loadInterstitialAd reports
        // POPUP_INTERSTITIAL.
        AdReporter.reportRequest(activity, AdType.INTERSTITIAL, "csj", requestId, advertId);
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AdReporter.reportError(activity, AdType.INTERSTITIAL, "csj", requestId, advertId, i);
                Logger.log("Full", "csj" + i + "---" + s);
                loadCallback.onFailed();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                AdReporter.reportLoaded(activity, AdType.INTERSTITIAL, "csj", requestId, advertId);

                // The ad is stored and bound before the callbacks, so showFullScreenVideo works
                // from inside onLoaded.
                fullScreenAd = ttFullScreenVideoAd;
                bindFullScreenListener(activity, requestId, advertId, ttFullScreenVideoAd, callback);

                loadCallback.onLoaded("csj");
                callback.onLoaded();
            }

            // Cache notifications are ignored; success is signalled on load, not on cache.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });

    }

    public void loadInterstitialAd(final Activity activity,
                                   final String advertId,
                                   final String requestId,
                                   String posId,
                                   final InterstitialCallback callback,
                                   final AdLoadCallback loadCallback) {
        updateAdConfig(activity);

        // The width is 80% of the scaled screen width, truncated to int, and the height is 1.5
        // times that; for example, if DisplayUtil.scale returns 360, the width is 288 and the
        // height 432.
        int expressViewAcceptedWidth = (int) (0.8 * DisplayUtil.scale(activity, AdConfig.screenWidth));
        int expressViewAcceptedHeight = (int) (expressViewAcceptedWidth * 3.0 / 2);


        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewAcceptedWidth, expressViewAcceptedHeight)
                //预加载
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        AdReporter.reportRequest(activity, AdType.POPUP_INTERSTITIAL, "csj", requestId, advertId);

        TTAdSdk.getAdManager().createAdNative(activity).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // A failure is signalled to loadCallback first, then logged and reported.
                loadCallback.onFailed();
                Logger.log("Interstitial", "csj" + i + "---" + s);
                AdReporter.reportError(activity, AdType.POPUP_INTERSTITIAL, "csj", requestId, advertId, i);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // As with banners, loadCallback.onLoaded waits for onRenderSuccess in
                // bindInterstitialListener, where interactionAd is also set.
                AdReporter.reportLoaded(activity, AdType.POPUP_INTERSTITIAL, "csj", requestId, advertId);

                bindInterstitialListener(activity, advertId, requestId, list.get(0), callback, loadCallback);
                list.get(0).render();
            }
        });
    }


    /**
     * 激励视频
     */
    public void loadRewardAd(final Activity activity, String posId,
                             final String advertId,
                             final String requestId,
                             final RewardCallback callback,
                             final AdLoadCallback loadCallback) {
        updateAdConfig(activity);

        // The accepted size is the whole scaled screen; unlike the other loaders, no deep-link
        // support and no load type are set here.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setExpressViewAcceptedSize(DisplayUtil.scale(activity, AdConfig.screenWidth),
                        DisplayUtil.scale(activity, AdConfig.screenHeight))
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        AdReporter.reportRequest(activity, AdType.REWARD_VIDEO, "csj", requestId, advertId);

        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A load error is reported, logged and passed to loadCallback.onFailed;
                // RewardCallback is not told.
                AdReporter.reportError(activity, AdType.REWARD_VIDEO, "csj", requestId, advertId, i);
                Logger.log("reward", "csj" + i + "---" + s);
                loadCallback.onFailed();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                AdReporter.reportLoaded(activity, AdType.REWARD_VIDEO, "csj", requestId, advertId);

                // The listener is bound and the ad stored before loadCallback and callback.onLoaded
                // fire, so showRewardVideo works from inside onLoaded.
                bindRewardListener(activity, advertId, requestId, ttRewardVideoAd, callback, loadCallback);
                rewardAd = ttRewardVideoAd;

                loadCallback.onLoaded("csj");
                callback.onLoaded();
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    public void loadFeedAd(Activity activity,
                           String requestId,
                           String advertId,
                           int width, int height, int num,
                           String posId,
                           FeedCallback callback,
                           AdLoadCallback loadCallback) {


        updateAdConfig(activity);

        // At most three ads are requested: num 5 gives 3, num 2 gives 2, and num 0 or below is
        // passed through unchanged.
        int adCount = 3;

        if (num <= 3) {
            adCount = num;
        }

        // Both a scaled express size and a fixed 640 by 320 image size are set on the same slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DisplayUtil.scale(activity, width),
                        DisplayUtil.scale(activity, height))
                .setImageAcceptedSize(640, 320)
                .setAdCount(adCount) //请求广告数量最多3条

                .build();

        AdReporter.reportRequest(activity, AdType.NATIVE_EXPRESS, "csj", requestId, advertId);

        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                AdReporter.reportError(activity, AdType.NATIVE_EXPRESS, "csj", requestId, advertId, i);
                Logger.log("NativeExpress", "csj" + i + "---" + s);
                loadCallback.onFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Success reaches the caller only through FeedCallback.onLoaded;
                // loadCallback.onLoaded is never called for feed ads, so loadCallback hears only
                // failures.
                AdReporter.reportLoaded(activity, AdType.NATIVE_EXPRESS, "csj", requestId, advertId);

                // An empty or null result counts as a failure; the loop and callback.onLoaded
                // below are reached only with at least one ad.
                if (list == null || list.size() == 0) {
                    Logger.log("NativeExpress", "csj---list.size()=0");
                    loadCallback.onFailed();
                    return;
                }
                List<View> adViewList = new ArrayList<>();
                // Each ad is bound and its render started, and its view is tagged with its list
                // index as a string (the second ad's view gets "1"), which lets views from one
                // load be told apart.
                for (int i = 0; i < list.size(); i++) {
                    bindFeedListener(activity, advertId, requestId, list.get(i), callback);
                    list.get(i).render();
                    list.get(i).getExpressAdView().setTag(i + "");
                    adViewList.add(list.get(i).getExpressAdView());
                    expressAds.add(list.get(i));
                }
                // render() has only been started, so views handed to onLoaded may not have finished
                // rendering.
                callback.onLoaded(adViewList);
            }
        });
    }


    /**
     * Rebuilds the whole config from AdConfig.appId, which initAds sets, plus the application's
     * label. Direct downloads are allowed on Wi-Fi and 4G only.
     */
    public void updateAdConfig(Context context) {
        // This sets debug to false, overriding the true from buildAdConfig, and reads the app name
        // from the application label on every call.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .appId(AdConfig.appId)
                .useTextureView(false)
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_4G)
                .supportMultiProcess(true).needClearTaskReset().build());
    }

    /**
     * Does nothing until a banner has rendered. Otherwise it replaces the container's children
     * with adView; Android's addView throws if adView is still attached to another parent.
     */
    public void showBanner(ViewGroup container) {
        if (adView != null) {
            container.removeAllViews();
            container.addView(adView);
        }
    }


    /**
     * Does nothing until a full-screen ad has loaded; the field is not cleared after showing.
     */
    public void showFullScreenVideo(Activity activity) {
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Does nothing until a reward ad has loaded; the field is not cleared after showing.
     */
    public void showRewardVideo(Activity activity) {
        if (rewardAd != null) {
            rewardAd.showRewardVideoAd(activity);
        }
    }

    /**
     * Replaces the container's children with the splash view; does nothing until a splash ad has
     * loaded.
     */
    public void showSplash(ViewGroup container) {
        if (splashAd != null) {
            container.removeAllViews();
            container.addView(splashAd.getSplashView());
        }
    }

    /**
     * Does nothing until an interstitial has finished rendering; the field is not cleared after
     * showing.
     */
    public void showInteractionAd(Activity activity) {
        if (interactionAd != null) {
            interactionAd.showInteractionExpressAd(activity);
        }
    }


    /*************************listener*****************************/

    /**
     * bind banner listener
     */
    public final void bindBannerListener(final Activity activity, final TTNativeExpressAd ad, final String requestId, final String advertId, final BannerCallback callback, final AdLoadCallback loadCallback) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                callback.onClick();
            }

            @Override
            public void onAdShow(View view, int i) {
                // Shows are reported to AdReporter before BannerCallback.onShow is called, while
                // clicks go only to the callback.
                AdReporter.reportShow(activity, AdType.BANNER, "csj", requestId, advertId);
                callback.onShow();
            }

            // On a render failure bannerAd and adView keep whatever banner they held before.
            @Override
            public void onRenderFail(View view, String s, int i) {
                loadCallback.onFailed();
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Only here do bannerAd and adView change, before the callbacks, so showBanner
                // called from onLoaded sees the new view.
                bannerAd = ad;
                adView = view;
                loadCallback.onLoaded("csj");
                callback.onLoaded();
            }
        });
        // The dislike callback is bound to the same ad and activity so that a disliked banner is
        // removed and destroyed.
        setDislikeListener(activity, ad, callback);
    }

    public final void setDislikeListener(final Activity activity, final TTNativeExpressAd ad, final BannerCallback callback) {

        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                // The work is posted to the UI thread because it detaches a view; the order is
                // detach, onClose, destroy, then clear the fields.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View view = ad.getExpressAdView();
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        callback.onClose();
                        ad.destroy();
                        // The fields are cleared only if this ad is still the current banner, so
                        // disliking an older banner leaves a newer one in place.
                        if (bannerAd == ad) {
                            bannerAd = null;
                            adView = null;
                        }
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * bind feed listener
     */
    public final void bindFeedListener(final Activity activity, final String advertId, final String requestId, final TTNativeExpressAd ad, final FeedCallback callback) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                callback.onClick(view);
            }

            @Override
            public void onAdShow(View view, int i) {
                AdReporter.reportShow(activity, AdType.NATIVE_EXPRESS, "csj", requestId, advertId);
                callback.onShow(view);
            }

            // Render failures are only logged; neither FeedCallback nor loadCallback is told, and
            // the view already handed to onLoaded is not withdrawn.
            @Override
            public void onRenderFail(View view, String s, int i) {
                Logger.log("NativeExpress", "csj" + i + "---" + s);
            }

            // Render success is ignored, because the views were already delivered from loadFeedAd.
            @Override
            public void onRenderSuccess(View view, float v, float v1) {

            }
        });
        setBannerDislikeListener(activity, advertId, requestId, ad, callback);
    }

    /**
     * Used for feed ads: choosing a dislike reason only passes the ad's view to
     * FeedCallback.onDislike, leaving removal and destroy to the caller, and the ad stays in
     * expressAds.
     */
    public final void setBannerDislikeListener(final Activity activity, final String advertId, final String requestId, final TTNativeExpressAd ad, final FeedCallback callback) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                callback.onDislike(ad.getExpressAdView());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * bind interstitial listener
     */
    public final void bindInterstitialListener(final Activity activity, final String advertId, final String requestId, final TTNativeExpressAd ad, final InterstitialCallback callback, final AdLoadCallback loadCallback) {
        // AdInteractionListener adds onAdDismiss to the express events, and it is mapped to
        // InterstitialCallback.onClose.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                callback.onClose();
            }

            @Override
            public void onAdClicked(View view, int i) {
                callback.onClick();
            }

            @Override
            public void onAdShow(View view, int i) {
                AdReporter.reportShow(activity, AdType.POPUP_INTERSTITIAL, "csj", requestId, advertId);
                callback.onShow();
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // On a render failure interactionAd keeps its earlier value.
                loadCallback.onFailed();
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // interactionAd is set before the callbacks, so showInteractionAd works from
                // inside onLoaded.
                interactionAd = ad;
                loadCallback.onLoaded("csj");
                callback.onLoaded();
            }
        });
    }

    /**
     * bind reward listener
     */
    public final void bindRewardListener(final Activity activity, final String advertId, final String requestId, final TTRewardVideoAd ad, final RewardCallback callback, final AdLoadCallback loadCallback) {
        // Reward events are handled by RewardListener.
        ad.setRewardAdInteractionListener(new RewardListener(this, activity, advertId, requestId, callback, loadCallback));
    }

    /**
     * bind fullscreen listener
     */
    public final void bindFullScreenListener(final Activity activity, final String requestId, final String advertId, final TTFullScreenVideoAd ad, final FullScreenCallback callback) {
        // Each SDK event maps one-to-one onto FullScreenCallback; only shows are reported to
        // AdReporter.
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdReporter.reportShow(activity, AdType.INTERSTITIAL, "csj", requestId, advertId);
                callback.onShow();
            }

            @Override
            public void onAdVideoBarClick() {
                callback.onClick();
            }

            @Override
            public void onAdClose() {
                callback.onClose();
            }

            @Override
            public void onVideoComplete() {
                callback.onVideoComplete();
            }

            // A skip produces no callback of its own.
            @Override
            public void onSkippedVideo() {

            }
        });
    }


    public final void bindSplashListener(final Activity activity, final TTSplashAd ad, final String requestId, final String advertId, final SplashCallback callback) {
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                callback.onClick();
            }

            @Override
            public void onAdShow(View view, int i) {
                AdReporter.reportShow(activity, AdType.SPLASH, "csj", requestId, advertId);
                callback.onShow();
            }

            // Skip and time-over both end in onClose, so SplashCallback cannot tell them apart.
            @Override
            public void onAdSkip() {
                callback.onClose();
            }

            @Override
            public void onAdTimeOver() {
                callback.onClose();
            }
        });
    }
}
