// Stand-in for the ks ad SDK (ad services are not rebuilt here).
// Loads ads synchronously: a positive placement id fills, anything else gets an error.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads every ad format. Each load answers at once on the caller's thread. The list or ad
 * handed to a load callback may be null in the callers' view; here it never is.
 */
public class KsLoadManager {

    static final int ERROR_NOT_INIT = 40001;
    static final int ERROR_NO_AD = 40004;

    KsLoadManager() {
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        int code = check(scene);
        if (code != 0) {
            listener.onError(code, message(code));
            return;
        }
        listener.onRequestResult(1);
        listener.onSplashScreenAdLoad(new KsSplashScreenAd());
    }

    /** Answers adNum feed ads (at least one). */
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        int code = check(scene);
        if (code != 0) {
            listener.onError(code, message(code));
            return;
        }
        int count = Math.max(1, scene.adNum);
        List<KsFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new KsFeedAd());
        }
        listener.onFeedAdLoad(ads);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        int code = check(scene);
        if (code != 0) {
            listener.onError(code, message(code));
            return;
        }
        listener.onRequestResult(1);
        listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        int code = check(scene);
        if (code != 0) {
            listener.onError(code, message(code));
            return;
        }
        listener.onRequestResult(1);
        listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        int code = check(scene);
        if (code != 0) {
            listener.onError(code, message(code));
            return;
        }
        listener.onRequestResult(1);
        listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
    }

    /** Returns a content page for any scene. */
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }

    /** Returns 0 when the request can fill, otherwise the error code. */
    private static int check(KsScene scene) {
        if (!KsAdSDK.isInitialised()) {
            return ERROR_NOT_INIT;
        }
        if (scene == null || scene.posId <= 0) {
            return ERROR_NO_AD;
        }
        return 0;
    }

    private static String message(int code) {
        return code == ERROR_NOT_INIT ? "sdk not initialised" : "no ad for this position id";
    }
}
