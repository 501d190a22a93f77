/*
 * Loads and shows ads through KsAdSDK in splash, feed, reward video, full-screen video and
 * interstitial formats, and builds a content page fragment. Each load method first calls initSdk
 * and turns its numeric placement id into a KsScene; all but loadContentPage then send a request
 * report and pass a listener to the SDK. The load listeners write the first loaded ad back into
 * this object's fields through the static accessors, and the show and attach methods use whatever
 * is stored, doing nothing while a field is null. Feed views skip the fields and go straight to
 * FeedCallback.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

import common.AdConfig;
import common.AdLoadCallback;
import common.AdReporter;
import common.AdType;
import common.Logger;

import callback.ContentPageCallback;
import callback.FeedCallback;
import callback.FullScreenCallback;
import callback.InterstitialCallback;
import callback.RewardCallback;
import callback.SplashCallback;

import java.util.ArrayList;
import java.util.List;

public class KsAdAdapter {
    /**
     * Written only by setFeedView, which SplashLoadListener calls with the splash view, so
     * attachFeedView places the splash ad rather than a feed ad.
     */
    public View feedView;
    /**
     * Latest ad of each kind from a successful load; null before one, and overwritten by each
     * later success.
     */
    public KsRewardVideoAd rewardAd;
    public KsInterstitialAd interstitialAd;
    public KsFullScreenVideoAd fullScreenAd;

    // 供加载监听器读写广告对象的访问方法
    public static View setFeedView(KsAdAdapter adapter, View view) {
        adapter.feedView = view;
        return view;
    }

    public static KsFullScreenVideoAd setFullScreenAd(KsAdAdapter adapter, KsFullScreenVideoAd ad) {
        adapter.fullScreenAd = ad;
        return ad;
    }

    public static KsInterstitialAd getInterstitialAd(KsAdAdapter adapter) {
        return adapter.interstitialAd;
    }

    public static KsInterstitialAd setInterstitialAd(KsAdAdapter adapter, KsInterstitialAd ad) {
        adapter.interstitialAd = ad;
        return ad;
    }

    public static KsRewardVideoAd setRewardAd(KsAdAdapter adapter, KsRewardVideoAd ad) {
        adapter.rewardAd = ad;
        return ad;
    }

    /**
     * Forwards to the instance method bindFeedInteraction on the given adapter.
     */
    public static void bindFeedListener(KsAdAdapter adapter, Activity activity, String requestId, String advertId, View view, KsFeedAd ad, FeedCallback feedCallback) {
        adapter.bindFeedInteraction(activity, requestId, advertId, view, ad, feedCallback);
    }

    public static KsFullScreenVideoAd getFullScreenAd(KsAdAdapter adapter) {
        return adapter.fullScreenAd;
    }

    public static KsRewardVideoAd getRewardAd(KsAdAdapter adapter) {
        return adapter.rewardAd;
    }

    /**
     * Mind the parameter order: advertId comes before requestId here but after it in loadRewardAd
     * and loadFullScreenAd, and swapping them would put the ids in the wrong slots of every report
     * without any error.
     */
    public void loadSplashAd(final Activity activity, String advertId, final String requestId, final String placementId, final SplashCallback splashCallback, final AdLoadCallback loadCallback) {
        initSdk(activity, AdConfig.ksAppId);
        // A non-numeric placementId makes Long.valueOf throw NumberFormatException before any
        // report is sent.
        KsScene scene = new KsScene.Builder(Long.valueOf(placementId)).build();
        AdReporter.reportRequest(activity, AdType.SPLASH, "ks", requestId, advertId);
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashLoadListener(this, activity, requestId, advertId, loadCallback, splashCallback));
    }


    /**
     * Width and height of 0 are left unset for the SDK to decide, and count becomes the requested
     * ad number. All returned views arrive together in one feedCallback.onLoaded call, in the
     * SDK's list order.
     */
    public void loadFeedAd(final Activity activity, final String advertId, final String requestId, final String placementId, int width, int height, int count, final FeedCallback feedCallback, final AdLoadCallback loadCallback) {
        initSdk(activity, AdConfig.ksAppId);
        KsScene.Builder builder = new KsScene.Builder(Long.valueOf(placementId));
        //以下参数为可选，您可以按需设置
        if (width != 0) {
            builder.width(width);
        }
        if (height != 0) {
            builder.height(height);
        }
        KsScene scene = builder.adNum(count).build();

        AdReporter.reportRequest(activity, AdType.NATIVE_EXPRESS, "ks", requestId, advertId);
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                AdReporter.reportError(activity, AdType.NATIVE_EXPRESS, "ks", requestId, advertId, i);
                Logger.error("NativeExpress", "ks" + i + "---" + s);
                loadCallback.onFailed();
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                AdReporter.reportLoaded(activity, AdType.NATIVE_EXPRESS, "ks", requestId, advertId);
                // Reported as loaded before this check, so an empty result still produces a loaded
                // report, then onFailed.
                if (list == null || list.size() == 0) {
                    Logger.error("NativeExpress", "ks---list.size()=0");
                    loadCallback.onFailed();
                    return;
                }
                List<View> backList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    final View view = list.get(i).getFeedView(activity);
                    // Tags are list positions as strings: the third ad's view gets "2".
                    view.setTag(i + "");
                    // Each ad gets its own listener bound to its own view, so click, show and
                    // dislike callbacks receive the view that fired.
                    bindFeedInteraction(activity, requestId, advertId, view, list.get(i), feedCallback);

                    backList.add(view);
                }
                feedCallback.onLoaded(backList);
            }
        });
    }

    /**
     * Parameters run requestId, placementId, advertId, like loadFullScreenAd and unlike the
     * splash, feed and interstitial loads; the two time logs record milliseconds before SDK init
     * and before the load call.
     */
    public void loadRewardAd(final Activity activity, String requestId, String placementId, final String advertId, final RewardCallback rewardCallback, final AdLoadCallback loadCallback) {
        Logger.info("time-init", "" + System.currentTimeMillis());
        initSdk(activity, AdConfig.ksAppId);
        KsScene scene = new KsScene.Builder(Long.valueOf(placementId)).build();
        AdReporter.reportRequest(activity, AdType.REWARD_VIDEO, "ks", requestId, advertId);
        Logger.info("time-loadRewardVideoAd", "" + System.currentTimeMillis());
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new RewardLoadListener(this,activity, requestId, advertId, loadCallback, rewardCallback));
    }


    /**
     * Full-screen video is reported as AdType.INTERSTITIAL; FullScreenLoadListener stores the
     * result in fullScreenAd for showFullScreenAd.
     */
    public void loadFullScreenAd(final Activity activity, final String requestId, String placementId, String advertId, FullScreenCallback fullScreenCallback, AdLoadCallback loadCallback) {
        initSdk(activity, AdConfig.ksAppId);
        KsScene scene = new KsScene.Builder(Long.valueOf(placementId)).build();
        AdReporter.reportRequest(activity, AdType.INTERSTITIAL, "ks", requestId, advertId);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new FullScreenLoadListener(this, activity, requestId, advertId, loadCallback, fullScreenCallback));
    }


    public void loadInterstitialAd2(final Activity activity, String advertId, final String requestId, String placementId, InterstitialCallback interstitialCallback, AdLoadCallback loadCallback) {
        initSdk(activity, AdConfig.ksAppId);
        // adNum(1) asks for a single ad, matching the listener's use of the first entry only;
        // reports use AdType.POPUP_INTERSTITIAL.
        KsScene scene = new KsScene.Builder(Long.valueOf(placementId)).adNum(1).build();
        AdReporter.reportRequest(activity, AdType.POPUP_INTERSTITIAL, "ks", requestId, advertId);
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialLoadListener(this, activity, requestId, advertId, loadCallback, interstitialCallback));
    }


    /**
     * The page is built synchronously and its fragment handed to contentPageCallback before this
     * method returns; no reports are sent. Video start, completion, pause and resume reach the
     * callback, while page enter, leave, pause and video errors do nothing.
     */
    public void loadContentPage(final Activity activity, String contentPageId, ContentPageCallback contentPageCallback) {
        initSdk(activity, AdConfig.ksAppId);
        KsScene scene = new KsScene.Builder(Long.valueOf(contentPageId)).build();
        KsContentPage contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
        contentPage.setAddSubEnable(true);
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                // Page resume and video start run initSdk again with the stored app id each time
                // they fire.
                initSdk(activity, AdConfig.ksAppId);
            }
        });
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                initSdk(activity, AdConfig.ksAppId);
                contentPageCallback.onVideoStart(contentItem);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                contentPageCallback.onVideoComplete(contentItem);
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                contentPageCallback.onVideoPause(contentItem);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                contentPageCallback.onVideoResume(contentItem);
            }
        });
        contentPageCallback.onFragmentLoaded(contentPage.getFragment());
    }

    /**
     * 初始化sdk
     */
    public void initSdk(Context context, String appId) {
        // Runs on every load, not once; every call in this class passes AdConfig.ksAppId, so the
        // write-back below only changes it when another caller supplies a different id.
        KsAdSDK.init(context,
                new SdkConfig.Builder().appId(appId)
                        .showNotification(true) // 是否展示下载通知栏，true表示展示
                        .build());
        AdConfig.ksAppId = appId;
    }

    /**
     * 把已加载的广告视图放入容器，容器中原有的视图会被移除
     *
     * @param viewGroup 显示广告视图的容器
     */
    public void attachFeedView(ViewGroup viewGroup) {
        // Without a stored view the container keeps its current children.
        if (feedView != null) {
            viewGroup.removeAllViews();
            viewGroup.addView(feedView);
        }
    }

    public void showFullScreenAd(Activity activity) {
        // No-op until FullScreenLoadListener has stored an ad; the same stored ad is used for
        // every call until a new load replaces it.
        if (fullScreenAd != null)
            fullScreenAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }

    public void showInterstitialAd(Activity activity) {
        if (interstitialAd != null) {
            // Sound is enabled explicitly only here; full-screen and reward play with the default
            // KsVideoPlayConfig.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
            interstitialAd.showInterstitialAd(activity, config);
        }
    }

    public void showRewardAd(Activity activity) {
        // No-op until RewardLoadListener has stored an ad.
        if (rewardAd != null)
            rewardAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }


    /**
     * The view is captured per call so every event carries the view of its own ad. Only shows are
     * reported, under NATIVE_EXPRESS with the load's ids; clicks and dislikes go straight to
     * feedCallback and download dialog events are ignored.
     */
    public final void bindFeedInteraction(final Activity activity, final String requestId, final String advertId, final View view, KsFeedAd ad, final FeedCallback feedCallback) {
        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                feedCallback.onClick(view);
            }

            @Override
            public void onAdShow() {
                AdReporter.reportShow(activity, AdType.NATIVE_EXPRESS, "ks", requestId, advertId);
                feedCallback.onShow(view);
            }

            @Override
            public void onDislikeClicked() {
                feedCallback.onDislike(view);
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }
        });
    }

}
