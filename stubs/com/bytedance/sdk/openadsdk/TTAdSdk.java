// Stand-in for the csj ad SDK (ad services are not rebuilt here).
// Entry point: init records that the SDK is initialised, and hands out the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * SDK entry point. init with a non-empty app id marks the SDK initialised; loads made before
 * that answer an error.
 */
public final class TTAdSdk {

    /** Error code answered by init when the config has no app id. */
    private static final int ERROR_NO_APP_ID = 4000;

    /** True once an init with a non-empty app id has been made. */
    static boolean initialised;
    /** Config given by the last init or updateAdConfig. */
    static TTAdConfig config;

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** Answered by init, synchronously. */
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Records the SDK as initialised and answers success() when the config has an app id;
     * otherwise answers fail() and leaves any earlier init in place.
     */
    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        if (adConfig == null || adConfig.appId == null || adConfig.appId.isEmpty()) {
            callback.fail(ERROR_NO_APP_ID, "app id is empty");
            return;
        }
        config = adConfig;
        initialised = true;
        callback.success();
    }

    /** Replaces the stored config; does not change whether the SDK is initialised. */
    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
