/*
 * Interstitial listener for load, show, click and close, or an error code and message.
 */
package callback;

public interface InterstitialCallback {
    void onLoaded();

    void onShow();

    void onClick();

    void onClose();

    void onError(String code, String message);
}
