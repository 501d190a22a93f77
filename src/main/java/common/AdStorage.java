package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts: the cached init answer, the sig keys and each placement's polling
 * index.
 */
public class AdStorage {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("ad_sdk", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** The value put under key, or "" for a key never put. */
    public static String get(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    /** The polling index of a placement: where its next pass over the entries starts. */
    public static int getLimit(Context context, String advertId) {
        return preferences(context).getInt("loop-" + advertId, 0);
    }

    public static void saveIndex(Context context, String advertId, int index) {
        preferences(context).edit().putInt("loop-" + advertId, index).apply();
    }
}
