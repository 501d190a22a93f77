/*
 * Stand-in for the pay SDK's app helper (billing is not rebuilt here).
 */
package paysdk.core.internal.util;

import android.content.Context;

public class AppUtil {
    /** The app's label from its package manager. */
    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
