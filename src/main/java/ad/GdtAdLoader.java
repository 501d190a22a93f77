/*
 * Wraps the ad SDK's splash, popup interstitial, full-screen interstitial, rewarded video, banner
 * and native express formats behind load methods, with show or attach methods for all but native
 * express. Each load method reports a request to AdReporter, builds an SDK object with an
 * anonymous listener and starts the fetch. The listener reports loaded, shown or error events and
 * forwards them to an AdLoadCallback for success or failure and to a format-specific callback for
 * lifecycle events. Apart from native express, each SDK object is kept in a public field that the
 * later show call reads, so a load must come first and a newer load replaces what an older show
 * would use.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import callback.BannerCallback;
import callback.FeedCallback;
import callback.FullScreenCallback;
import callback.InterstitialCallback;
import callback.RewardCallback;
import callback.SplashCallback;

import common.AdConfig;
import common.AdLoadCallback;
import common.AdReporter;
import common.AdType;
import common.DisplayUtil;
import common.Logger;

import download.DownloadConfirmListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GdtAdLoader {
    /**
     * Each of these fields holds the instance from the latest load of its format and stays null
     * until that load runs. The show methods skip a null field and otherwise act on whatever it
     * holds, loaded or not.
     */
    public RewardVideoAD rewardVideoAd;
    public UnifiedInterstitialAD interstitialAd;
    public UnifiedBannerView bannerView;
    public SplashAD splashAd;
    public UnifiedInterstitialAD popupInterstitialAd;
    /**
     * Shared by every loadNativeExpress call. Each returned view is added here, and a view leaves
     * the list only when the SDK reports it closed.
     */
    public List<NativeExpressADView> nativeExpressViews = new ArrayList<>();

    /**
     * Registers appId with the SDK through GDTAdSdk.init. Nothing in this class checks that this
     * has run before a load method.
     */
    public void initSdk(Context context, String appId) {
        GDTAdSdk.init(context, appId);
    }


    /**
     * posId goes to the SDK, while requestId and advertId are used only for reporting. Results reach
     * both callbacks: adLoadCallback learns success or failure, and callback receives lifecycle
     * events.
     */
    public void loadSplash(final Activity ctx, final String advertId, String posId, final String requestId, final SplashCallback callback, final AdLoadCallback adLoadCallback) {
        // The request is reported before the SDK object is built, so every load logs a request
        // whether a loaded or an error report follows or not.
        AdReporter.reportRequest(ctx, AdType.SPLASH, "gdt", requestId, advertId);
        // The listener configures its own instance, also when a second load has replaced the
        // splashAd field before this one's callbacks fire.
        final SplashAD[] ad = new SplashAD[1];
        splashAd = ad[0] = new SplashAD(ctx, posId, new SplashADListener() {
            // Dismiss, present and click go to callback. Tick and exposure are ignored, so the
            // show report comes from onADPresent instead.
            @Override
            public void onADDismissed() {
                callback.onClose();

            }


            @Override
            public void onNoAD(AdError error) {
                // A failure reaches only adLoadCallback. The lifecycle callback gets no event, so
                // a caller that listens to it alone hears nothing.
                AdReporter.reportError(ctx, AdType.SPLASH, "gdt", requestId, advertId, error.getErrorCode());
                Logger.log("splash", "gdt" + error.getErrorCode() + "---" + error.getErrorMsg());
                adLoadCallback.onFailed();

            }

            @Override
            public void onADPresent() {
                AdReporter.reportShow(ctx, AdType.SPLASH, "gdt", requestId, advertId);
                callback.onShow();

            }

            @Override
            public void onADClicked() {
                callback.onClick();
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long l) {
                // The loaded report is sent first, then the download confirm listener is set, and
                // only then are the two callbacks told.
                AdReporter.reportLoaded(ctx, AdType.SPLASH, "gdt", requestId, advertId);
                ad[0].setDownloadConfirmListener(DownloadConfirmListener.DEFAULT_LISTENER);
                adLoadCallback.onLoaded("gdt");
                callback.onLoaded();
            }
        }, 2500);
        // fetchAdOnly loads without displaying. The ad reaches the screen only when showSplash is
        // later called with a container.
        splashAd.fetchAdOnly();
    }

    /**
     * Shows whatever instance the latest loadSplash stored, even if it has not finished loading.
     * It does nothing when loadSplash never ran.
     */
    public void showSplash(ViewGroup container) {
        if (splashAd != null) {
            splashAd.showAd(container);
        }
    }


    /**
     * The parameter order is posId, requestId, advertId. loadSplash uses advertId, posId,
     * requestId, so each caller must match its own signature.
     */
    public void loadPopupInterstitial(final Activity ctx, String posId, final String requestId, final String advertId, final InterstitialCallback callback, final AdLoadCallback adLoadCallback) {
        AdReporter.reportRequest(ctx, AdType.INTERSTITIAL, "gdt", requestId, advertId);
        final UnifiedInterstitialAD[] ad = new UnifiedInterstitialAD[1];
        popupInterstitialAd = ad[0] = new UnifiedInterstitialAD(ctx, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The order here matches splash: first the report, then the download confirm
                // listener, then adLoadCallback and callback.
                AdReporter.reportLoaded(ctx, AdType.INTERSTITIAL, "gdt", requestId, advertId);
                ad[0].setDownloadConfirmListener(DownloadConfirmListener.DEFAULT_LISTENER);
                adLoadCallback.onLoaded("gdt");
                callback.onLoaded();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError error) {
                AdReporter.reportError(ctx, AdType.INTERSTITIAL, "gdt", requestId, advertId, error.getErrorCode());
                Logger.log("interstitial", "gdt" + error.getErrorCode() + "---" + error.getErrorMsg());
                adLoadCallback.onFailed();
            }

            @Override
            public void onADOpened() {

            }

            // The show is reported on exposure. onADOpened is left empty.
            @Override
            public void onADExposure() {
                AdReporter.reportShow(ctx, AdType.INTERSTITIAL, "gdt", requestId, advertId);
                callback.onShow();

            }

            @Override
            public void onADClicked() {
                callback.onClick();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                callback.onClose();
                // The closed ad is destroyed, not a newer one that the field may hold by now. A
                // new loadPopupInterstitial is needed before the next show.
                ad[0].close();
                ad[0].destroy();

            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });
        // This popup form is started with loadAD. The full-screen form in loadInterstitial uses
        // loadFullScreenAD instead.
        popupInterstitialAd.loadAD();
    }

    /**
     * Waits 100 ms on AdConfig.executor and then posts the show to the UI thread. Nothing happens
     * if loadPopupInterstitial never ran.
     */
    public void showInterstitialDelayed(final Activity ctx) {
        if (popupInterstitialAd != null) {
            AdConfig.executor.execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                        // The post is skipped when the activity is null or has been destroyed
                        // during the pause.
                        if (ctx != null && !ctx.isDestroyed()) {
                            ctx.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The field is read when this runnable runs, not when the show
                                    // was requested.
                                    popupInterstitialAd.show(ctx);

                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        // An interrupt during the pause means the show is skipped. The stack trace
                        // is printed and nothing retries it.
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Unlike the other loaders, requestId comes before posId here. Swapping them sends the reporting
     * id to the SDK.
     */
    public void loadInterstitial(Activity ctx, String requestId, String posId, String advertId, final FullScreenCallback callback, final AdLoadCallback adLoadCallback) {
        AdReporter.reportRequest(ctx, AdType.FULL_SCREEN, "gdt", requestId, advertId);
        // In this listener, closing only notifies callback. Unlike the popup loader, it does not
        // close or destroy the ad.
        interstitialAd = new UnifiedInterstitialAD(ctx, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AdReporter.reportLoaded(ctx, AdType.FULL_SCREEN, "gdt", requestId, advertId);
                interstitialAd.setDownloadConfirmListener(DownloadConfirmListener.DEFAULT_LISTENER);
                adLoadCallback.onLoaded("gdt");
                callback.onLoaded();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError error) {
                // A failure reaches only adLoadCallback, and the log line is written after it is
                // told.
                AdReporter.reportError(ctx, AdType.FULL_SCREEN, "gdt", requestId, advertId, error.getErrorCode());
                adLoadCallback.onFailed();
                Logger.log("full", "gdt" + error.getErrorCode() + "---" + error.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                AdReporter.reportShow(ctx, AdType.FULL_SCREEN, "gdt", requestId, advertId);
                callback.onShow();

            }

            @Override
            public void onADClicked() {
                callback.onClick();

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                callback.onClose();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });
        // Of the media events, only video completion is passed on, to callback.onVideoComplete.
        // The others are ignored.
        UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoReady(long l) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoComplete() {
                callback.onVideoComplete();
            }

            @Override
            public void onVideoError(AdError adError) {

            }

            @Override
            public void onVideoPageOpen() {

            }

            @Override
            public void onVideoPageClose() {

            }
        };
        // The media listener and video option are set before loadFullScreenAD, so they apply to
        // this load. Autoplay is set not to be muted.
        interstitialAd.setMediaListener(mediaListener);
        interstitialAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build());

        interstitialAd.loadFullScreenAD();
    }

    /**
     * Relies on loadInterstitial having stored an instance. With no load, this does nothing.
     */
    public void showInterstitial(Activity ctx) {
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(ctx);
        }

    }

    /**
     * The parameter order is posId, advertId, requestId, which differs from the other loaders.
     */
    public void loadRewardVideo(final Activity ctx, String posId, final String advertId, final String requestId, final RewardCallback callback, final AdLoadCallback adLoadCallback) {
        AdReporter.reportRequest(ctx, AdType.REWARD_VIDEO, "gdt", requestId, advertId);

        rewardVideoAd = new RewardVideoAD(ctx, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                AdReporter.reportLoaded(ctx, AdType.REWARD_VIDEO, "gdt", requestId, advertId);
                adLoadCallback.onLoaded("gdt");
                callback.onLoaded();

            }

            @Override
            public void onVideoCached() {

            }

            // onADShow is left empty, and the show report comes from onADExpose.
            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                AdReporter.reportShow(ctx, AdType.REWARD_VIDEO, "gdt", requestId, advertId);
                callback.onShow();

            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The reward map is dropped, so callback.onRewardVerify gets no details of the
                // reward.
                callback.onRewardVerify();
            }

            @Override
            public void onADClick() {
                callback.onClick();

            }

            @Override
            public void onVideoComplete() {
                callback.onVideoComplete();

            }

            @Override
            public void onADClose() {
                callback.onClose();


            }

            // Every error here goes to onFailed, whatever stage it arrives at.
            @Override
            public void onError(AdError error) {
                AdReporter.reportError(ctx, AdType.REWARD_VIDEO, "gdt", requestId, advertId, error.getErrorCode());
                Logger.log("reward", "gdt" + error.getErrorCode() + "---" + error.getErrorMsg());
                adLoadCallback.onFailed();

            }
        });
        // Unlike the other formats, the download confirm listener is set before loading rather
        // than in the loaded callback.
        rewardVideoAd.setDownloadConfirmListener(DownloadConfirmListener.DEFAULT_LISTENER);
        rewardVideoAd.loadAD();
    }

    /**
     * Calls showAD on the latest instance without checking that it has loaded.
     */
    public void showRewardVideo(Activity ctx) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        }
    }

    /**
     * The parameter order is advertId, requestId, posId.
     */
    public void loadBanner(final Activity ctx, final String advertId, final String requestId, String posId, final BannerCallback callback, final AdLoadCallback adLoadCallback) {
        AdReporter.reportRequest(ctx, AdType.BANNER, "gdt", requestId, advertId);
        bannerView = new UnifiedBannerView(ctx, posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                AdReporter.reportError(ctx, AdType.BANNER, "gdt", requestId, advertId, error.getErrorCode());
                Logger.log("banner", "gdt" + error.getErrorCode() + "---" + error.getErrorMsg());
                adLoadCallback.onFailed();

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADExposure() {
                AdReporter.reportShow(ctx, AdType.BANNER, "gdt", requestId, advertId);
                callback.onShow();

            }

            @Override
            public void onADReceive() {
                // The loaded report comes first, then the listener is set on the bannerView field,
                // and then both callbacks are told.
                AdReporter.reportLoaded(ctx, AdType.BANNER, "gdt", requestId, advertId);
                bannerView.setDownloadConfirmListener(DownloadConfirmListener.DEFAULT_LISTENER);
                adLoadCallback.onLoaded("gdt");
                callback.onLoaded();
            }

            @Override
            public void onADClosed() {
                callback.onClose();

            }

            @Override
            public void onADClicked() {
                callback.onClick();

            }
        });
        // setRefresh(0) is applied after loadAD has been called.
        bannerView.loadAD();
        bannerView.setRefresh(0);
    }

    /**
     * The view exists as soon as loadBanner builds it, so this can add it to container before
     * onADReceive fires. It does nothing when loadBanner never ran.
     */
    public void attachBanner(ViewGroup container) {
        if (bannerView != null) {
            container.addView(bannerView);

        }
    }


    /**
     * eWidth and eHeight are in dp and are turned into pixels for ADSize. count goes to loadAD and
     * sets how many ads are requested.
     */
    public void loadNativeExpress(final Activity ctx, final String advertId, final String requestId, int eWidth, int eHeight, int count, String posId, final FeedCallback feedCallback, final AdLoadCallback loadCallback) {
        int real_width = DisplayUtil.dpToPx(ctx, eWidth);
        int real_height = DisplayUtil.dpToPx(ctx, eHeight);

        // A zero size is replaced by -2 instead of the converted value. For example, eWidth 0 and
        // eHeight 200 give ADSize(-2, dpToPx(ctx, 200)).
        if (eWidth == 0) {
            real_width = -2;
        }
        if (eHeight == 0) {
            real_height = -2;
        }
        AdReporter.reportRequest(ctx, AdType.NATIVE_EXPRESS, "gdt", requestId, advertId);

        ADSize adSize = new ADSize(real_width, real_height);
        NativeExpressAD nativeExpressAd = new NativeExpressAD(ctx, adSize, posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                // A failure reaches only loadCallback. feedCallback gets nothing for it.
                AdReporter.reportError(ctx, AdType.NATIVE_EXPRESS, "gdt", requestId, advertId, error.getErrorCode());
                Logger.log("NativeExpress", "gdt" + error.getErrorCode() + "---" + error.getErrorMsg());
                loadCallback.onFailed();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                // Exposure and click are passed to feedCallback together with the view they
                // concern, so a caller showing several views can tell them apart.
                AdReporter.reportShow(ctx, AdType.NATIVE_EXPRESS, "gdt", requestId, advertId);
                feedCallback.onShow(nativeExpressADView);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                feedCallback.onClick(nativeExpressADView);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                AdReporter.reportLoaded(ctx, AdType.NATIVE_EXPRESS, "gdt", requestId, advertId);
                // By this point the loaded report has already been sent. An empty or null list
                // therefore still counts as loaded for reporting, while callers get only onFailed.
                if (list == null || list.size() == 0) {
                    Logger.log("NativeExpress", "gdt---list.size()=0");
                    loadCallback.onFailed();
                    return;
                }
                List<View> viewList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    NativeExpressADView view = list.get(i);
                    // Views stay in nativeExpressViews until they are closed.
                    nativeExpressViews.add(view);
                    // Each view is rendered here before the list is handed to feedCallback.
                    view.render();
                    // Each tag is the view's index as a string, so a batch of three views is
                    // tagged 0, 1 and 2.
                    view.setTag(i + "");
                    viewList.add(view);
                }
                // feedCallback gets the views as plain View objects, in the order the SDK returned
                // them.
                feedCallback.onLoaded(viewList);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // The close is passed on first, then the view is destroyed and removed from the
                // shared list.
                feedCallback.onClose(nativeExpressADView);
                //不要忘记调用destroy方法，销毁广告
                nativeExpressADView.destroy();
                nativeExpressViews.remove(nativeExpressADView);
            }
        });
        // Video in these views autoplays muted, under autoplay policy 0.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        // The option is set before loadAD, so it applies to this request.
        nativeExpressAd.setVideoOption(option);
        nativeExpressAd.loadAD(count);
    }

}
