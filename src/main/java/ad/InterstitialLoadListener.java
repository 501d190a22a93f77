/*
 * Handles the result of one interstitial ad load started by KsAdAdapter.loadInterstitialAd2. An
 * error or an empty list ends in loadCallback.onFailed. Otherwise the first ad is stored on the
 * adapter, where showInterstitialAd plays it, and is bound to an InterstitialInteractionListener
 * that reads this object's fields; then loadCallback and interstitialCallback are told it loaded.
 * Every report uses AdType.POPUP_INTERSTITIAL.
 */
package ad;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import common.AdLoadCallback;
import common.AdReporter;
import common.AdType;
import common.Logger;

import callback.InterstitialCallback;

import java.util.List;

public class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {

    public final KsAdAdapter adapter;
    public final Activity activity;
    public final String requestId;
    public final String advertId;
    public final AdLoadCallback loadCallback;
    public final InterstitialCallback interstitialCallback;

    public InterstitialLoadListener(KsAdAdapter adapter, Activity activity, String requestId, String advertId, AdLoadCallback loadCallback, InterstitialCallback interstitialCallback) {
        this.adapter = adapter;
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.loadCallback = loadCallback;
        this.interstitialCallback = interstitialCallback;
    }

    @Override
    public void onError(int i, String s) {
        // The SDK code i goes into the error report; the message s is only logged.
        AdReporter.reportError(activity, AdType.POPUP_INTERSTITIAL, "ks", requestId, advertId, i);
        Logger.error("Interstitial", "ks" + i + "---" + s);
        loadCallback.onFailed();
    }

    @Override
    public void onRequestResult(int i) {
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        // Reported before the list check, so an empty result still counts as loaded in the reports
        // before failing.
        AdReporter.reportLoaded(activity, AdType.POPUP_INTERSTITIAL, "ks", requestId, advertId);
        if (list == null || list.size() == 0) {
            Logger.error("Interstitial", "ks---list.size()=0");
            loadCallback.onFailed();
            return;
        }

        KsAdAdapter.setInterstitialAd(adapter, list.get(0));
        KsAdAdapter.getInterstitialAd(adapter).setAdInteractionListener(new InterstitialInteractionListener(this));

        loadCallback.onLoaded("ks");
        interstitialCallback.onLoaded();
    }
}
