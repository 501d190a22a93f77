// Stand-in for the csj ad SDK (ad services are not rebuilt here).
// Returned by TTAdSdk.getAdManager(); creates the ad loader for a context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Creates ad loaders. */
public final class TTAdManager {

    TTAdManager() {
    }

    /** Returns a loader whose ad views are made with the given context. */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
