/*
 * Banner listener for load, show, click and close, with no error method.
 */
package callback;

public interface BannerCallback {
    void onLoaded();

    void onShow();

    void onClick();

    void onClose();
}
