// Stand-in for the gdt ad SDK (ad services are not rebuilt here): records initialisation and
// decides whether a load for a position id fills.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {
    private static boolean initialised;

    /** Records that the SDK is initialised; an empty or null app id is ignored. */
    public static void init(Context context, String appId) {
        if (appId == null || appId.isEmpty()) {
            return;
        }
        initialised = true;
    }

    /**
     * Returns the error a load for this position id answers with, or null when it fills:
     * the SDK must be initialised and the id must be a positive whole number.
     */
    public static AdError checkLoad(String posId) {
        if (!initialised) {
            return new AdError(2001, "SDK not initialised");
        }
        long id;
        try {
            id = Long.parseLong(posId);
        } catch (NumberFormatException | NullPointerException e) {
            id = 0;
        }
        if (id <= 0) {
            return new AdError(5004, "no ad for position id: " + posId);
        }
        return null;
    }
}
