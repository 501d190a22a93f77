/*
 * Forwards click, close and show events of a loaded interstitial ad to the InterstitialCallback of
 * the InterstitialLoadListener that created it; video, dismiss and skip events are ignored.
 */
package ad;

import com.kwad.sdk.api.KsInterstitialAd;

import common.AdReporter;
import common.AdType;

public class InterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {
    public final InterstitialLoadListener outer;

    public InterstitialInteractionListener(InterstitialLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked() {
        outer.interstitialCallback.onClick();
    }

    @Override
    public void onAdClosed() {
        outer.interstitialCallback.onClose();
    }

    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onSkippedAd() {
    }

    /**
     * Shows are reported as POPUP_INTERSTITIAL with the load listener's ids, matching that
     * listener's request and load reports, before onShow.
     */
    @Override
    public void onAdShow() {
        //广告展示
        AdReporter.reportShow(outer.activity, AdType.POPUP_INTERSTITIAL, "ks", outer.requestId, outer.advertId);
        outer.interstitialCallback.onShow();
    }
}
