/*
 * Full-screen video listener from load to close, with no error method.
 */
package callback;

public interface FullScreenCallback {
    void onLoaded();

    void onShow();

    void onVideoStart();

    void onVideoComplete();

    void onClick();

    void onClose();
}
