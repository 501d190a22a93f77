/*
 * Splash ad listener for load, show, click and close, or an error code.
 */
package callback;

public interface SplashCallback {
    void onLoaded();

    void onShow();

    void onClick();

    void onClose();

    void onError(String code, String message);
}
