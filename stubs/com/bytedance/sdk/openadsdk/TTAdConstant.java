// Stand-in for the csj ad SDK (ad services are not rebuilt here).
// Constants used in configs and ad slots.
package com.bytedance.sdk.openadsdk;

/** Orientation, theme and network constants. */
public final class TTAdConstant {

    public static final int VERTICAL = 1;

    public static final int TITLE_BAR_THEME_DARK = 1;

    public static final int NETWORK_STATE_WIFI = 4;
    public static final int NETWORK_STATE_4G = 5;

    private TTAdConstant() {
    }
}
