// Stand-in for the ks ad SDK (ad services are not rebuilt here).
// Records whether the SDK was initialised and hands out the load manager.
package com.kwad.sdk.api;

import android.content.Context;

/**
 * SDK entry point: init records the app id, getLoadManager returns the loader.
 */
public class KsAdSDK {

    /** App id of the last successful init, or null while not initialised. */
    private static String appId;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    /**
     * Initialises the SDK. A config with an empty or null app id is ignored and leaves an earlier
     * init in place.
     */
    public static boolean init(Context context, SdkConfig config) {
        if (config == null || config.appId == null || config.appId.isEmpty()) {
            return false;
        }
        appId = config.appId;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    static boolean isInitialised() {
        return appId != null;
    }
}
