/*
 * Forwards splash display events to the SplashCallback of the SplashLoadListener that built the
 * view; a natural end and a skip both end in onClose.
 */
package ad;

import com.kwad.sdk.api.KsSplashScreenAd;

import common.AdReporter;
import common.AdType;
import common.Logger;

public class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final SplashLoadListener outer;

    public SplashInteractionListener(SplashLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked() {
        outer.splashCallback.onClick();
    }

    @Override
    public void onAdShowError(int i, String s) {
        Logger.error("splash", "ks" + i + "---" + s);
        // The code becomes a string with a "ks" prefix, so code 5 becomes "ks5"; no error report
        // is sent and loadCallback is not called.
        outer.splashCallback.onError("ks" + i, s);
    }

    @Override
    public void onAdShowStart() {
        AdReporter.reportShow(outer.activity, AdType.SPLASH, "ks", outer.requestId, outer.advertId);
        outer.splashCallback.onShow();
    }

    @Override
    public void onAdShowEnd() {
        outer.splashCallback.onClose();
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogCancel() {
    }

    @Override
    public void onSkippedAd() {
        outer.splashCallback.onClose();
    }

}
