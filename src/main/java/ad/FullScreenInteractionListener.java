/*
 * Forwards playback events of a loaded full-screen video ad to the callbacks held by the
 * FullScreenLoadListener that created it, reading that listener's activity and ids so show reports
 * match its request.
 */
package ad;

import com.kwad.sdk.api.KsFullScreenVideoAd;

import common.AdReporter;
import common.AdType;
import common.Logger;

public class FullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenLoadListener outer;

    public FullScreenInteractionListener(FullScreenLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onAdClicked() {
        //点击广告
        outer.fullScreenCallback.onClick();
    }

    @Override
    public void onPageDismiss() {
        outer.fullScreenCallback.onClose();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        Logger.error("full", "ks" + code + "---" + extra);
        // Playback errors go to the load callback's onFailed; the full-screen callback hears
        // nothing.
        outer.loadCallback.onFailed();
    }

    @Override
    public void onVideoPlayEnd() {
        //视频播放完毕
        outer.fullScreenCallback.onVideoComplete();
    }

    @Override
    public void onVideoPlayStart() {
        //视频开始播放
        AdReporter.reportShow(outer.activity, AdType.INTERSTITIAL, "ks", outer.requestId, outer.advertId);
        // Playback start yields the show report, then onShow, then onVideoStart.
        outer.fullScreenCallback.onShow();
        outer.fullScreenCallback.onVideoStart();
    }
}
