/*
 * Handles the result of one splash ad load started by KsAdAdapter.loadSplashAd. A non-null ad is
 * turned into a view bound to a SplashInteractionListener and stored on the adapter through
 * setFeedView, so attachFeedView can place it in a container. Then loadCallback and splashCallback
 * are told, in that order. A load error or a null ad calls only loadCallback.onFailed.
 */
package ad;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import common.AdLoadCallback;
import common.AdReporter;
import common.AdType;
import common.Logger;

import callback.SplashCallback;

public class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {
    public final KsAdAdapter adapter;
    public final SplashCallback splashCallback;
    public final Activity activity;
    public final String requestId;
    public final String advertId;
    public final AdLoadCallback loadCallback;

    public SplashLoadListener(KsAdAdapter adapter, Activity activity, String requestId, String advertId, AdLoadCallback loadCallback, SplashCallback splashCallback) {
        this.adapter = adapter;
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.loadCallback = loadCallback;
        this.splashCallback = splashCallback;
    }

    @Override
    public void onError(int i, String s) {
        // The numeric code i is reported, while the message s is only logged.
        AdReporter.reportError(activity, AdType.SPLASH, "ks", requestId, advertId, i);
        Logger.error("splash", "ks" + i + "---" + s);
        loadCallback.onFailed();
    }

    @Override
    public void onRequestResult(int i) {
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {

        // Sent before the null check, so a null ad yields a loaded report followed by onFailed.
        AdReporter.reportLoaded(activity, AdType.SPLASH, "ks", requestId, advertId);
        if (ksSplashScreenAd == null) {
            loadCallback.onFailed();
            return;
        }
        // The view is built with a listener bound to this object, so show, click and close events
        // carry this request's requestId and advertId.
        View view = ksSplashScreenAd.getView(activity, new SplashInteractionListener(this));

        // The splash view goes into feedView, so attachFeedView is what places it on screen.
        KsAdAdapter.setFeedView(adapter, view);
        loadCallback.onLoaded("ks");
        splashCallback.onLoaded();
    }
}
