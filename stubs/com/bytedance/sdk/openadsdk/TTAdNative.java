// Stand-in for the csj ad SDK (ad services are not rebuilt here).
// Ad loader: answers each load at once on the caller's thread, with ads or an error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads. A load fills when the SDK is initialised and the slot's code id is a positive whole
 * number; otherwise the listener's onError is answered.
 */
public final class TTAdNative {

    private static final int ERROR_NOT_INITIALISED = 4001;
    private static final int ERROR_NO_AD = 20001;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Answers banner, interaction and feed (express) loads. */
    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** Answers splash loads. */
    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    /** Answers full screen video loads. */
    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    /** Answers reward video loads. */
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /** Loads one banner express ad. */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, 1, listener);
    }

    /** Loads one interaction express ad. */
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, 1, listener);
    }

    /** Loads as many feed express ads as the slot's ad count (at least one). */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, Math.max(1, slot.adCount), listener);
    }

    /** Loads one splash ad; the timeout is not used, as the answer comes at once. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        String error = check(slot);
        if (error != null) {
            listener.onError(errorCode(), error);
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(context));
    }

    /** Loads one full screen video ad. */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        String error = check(slot);
        if (error != null) {
            listener.onError(errorCode(), error);
            return;
        }
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
    }

    /** Loads one reward video ad. */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        String error = check(slot);
        if (error != null) {
            listener.onError(errorCode(), error);
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
    }

    private void loadExpress(AdSlot slot, int count, NativeExpressAdListener listener) {
        String error = check(slot);
        if (error != null) {
            listener.onError(errorCode(), error);
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new TTNativeExpressAd(context, slot.expressWidth, slot.expressHeight));
        }
        listener.onNativeExpressAdLoad(ads);
    }

    /** Returns the error message for a load that cannot fill, or null when it fills. */
    private static String check(AdSlot slot) {
        if (!TTAdSdk.initialised) {
            return "SDK is not initialised";
        }
        if (!isPositiveNumber(slot.codeId)) {
            return "no ad for code id " + slot.codeId;
        }
        return null;
    }

    private static int errorCode() {
        return TTAdSdk.initialised ? ERROR_NO_AD : ERROR_NOT_INITIALISED;
    }

    private static boolean isPositiveNumber(String codeId) {
        if (codeId == null) {
            return false;
        }
        try {
            return Long.parseLong(codeId.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
