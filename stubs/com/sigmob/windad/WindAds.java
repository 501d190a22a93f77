// Stand-in for the sig ad SDK (ad services are not rebuilt here): the SDK entry point, which
// records whether the SDK has been started with an app id.
package com.sigmob.windad;

import android.content.Context;

/** Entry point of the SDK. */
public class WindAds {

    private static final WindAds INSTANCE = new WindAds();

    /** Set once the SDK has been started with a non-empty app id. */
    private static boolean initialized;

    private WindAds() {
    }

    /** Returns the one SDK instance. */
    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /**
     * Starts the SDK. An empty or null app id is ignored and leaves an earlier start in place.
     */
    public void startWithOptions(Context context, WindAdOptions options) {
        if (options == null || options.appId == null || options.appId.isEmpty()) {
            return;
        }
        initialized = true;
    }

    /**
     * Returns the error a load for this placement id answers with, or null when it fills: the SDK
     * must be started and the id must be a positive whole number.
     */
    public static WindAdError checkLoad(String placementId) {
        if (!initialized) {
            return new WindAdError(600100, "sdk not initialized");
        }
        try {
            if (placementId != null && Long.parseLong(placementId) > 0) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a placement id
        }
        return new WindAdError(600200, "placement not found: " + placementId);
    }
}
