package common;

/**
 * The ad format an event is reported under.
 */
public enum AdType {
    SPLASH,
    BANNER,
    INTERSTITIAL,
    POPUP_INTERSTITIAL,
    FULL_SCREEN,
    REWARD_VIDEO,
    NATIVE_EXPRESS
}
