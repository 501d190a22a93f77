/*
 * Handles the result of one full-screen video load. On success the first returned ad is stored on
 * the KsAdAdapter, where showFullScreenAd finds it, and is given a FullScreenInteractionListener
 * bound to this object; then loadCallback and fullScreenCallback are told, in that order. An error
 * or an empty list calls only loadCallback.onFailed. The public fields are what the interaction
 * listener reads.
 */
package ad;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import common.AdLoadCallback;
import common.AdReporter;
import common.AdType;
import common.Logger;

import callback.FullScreenCallback;

import java.util.List;

/**
 * Handles a full-screen video load reported under AdType.INTERSTITIAL.
 */
public class FullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    public final KsAdAdapter adapter;
    public final Activity activity;
    public final String requestId;
    public final String advertId;
    public final AdLoadCallback loadCallback;
    public final FullScreenCallback fullScreenCallback;

    public FullScreenLoadListener(KsAdAdapter adapter, Activity activity, String requestId, String advertId, AdLoadCallback loadCallback, FullScreenCallback fullScreenCallback) {
        this.adapter = adapter;
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.loadCallback = loadCallback;
        this.fullScreenCallback = fullScreenCallback;
    }

    @Override
    public void onError(int i, String s) {
        // The SDK code i is reported; the message s only reaches the log.
        AdReporter.reportError(activity, AdType.INTERSTITIAL, "ks", requestId, advertId, i);
        Logger.error("full", "ks" + i + "---" + s);
        loadCallback.onFailed();
    }

    @Override
    public void onRequestResult(int i) {
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        // Sent before the list is checked, so an empty result yields a loaded report and then
        // onFailed.
        AdReporter.reportLoaded(activity, AdType.INTERSTITIAL, "ks", requestId, advertId);
        if (list != null && list.size() > 0) {
            // Only the first ad is kept; extra entries are dropped.
            KsAdAdapter.setFullScreenAd(adapter, list.get(0));
            // 声明视频广告交互监听器
            KsAdAdapter.getFullScreenAd(adapter).setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));

            loadCallback.onLoaded("ks");
            fullScreenCallback.onLoaded();
        } else {
            loadCallback.onFailed();
        }
    }
}
