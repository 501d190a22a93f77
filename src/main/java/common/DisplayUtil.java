/*
 * Converts between pixels and dp using the display density, rounding by adding 0.5 and truncating;
 * at density 2.75, 10 dp gives 28 px.
 */
package common;

import android.content.Context;

public class DisplayUtil {
    /** A size in pixels as dp. */
    public static int scale(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
