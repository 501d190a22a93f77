package common;

/**
 * Tells a loader in ads/ which network has loaded its ad, or that the entry failed and the next
 * one should be tried.
 */
public interface AdLoadCallback {
    void onLoaded(String platform);

    void onFailed();
}
