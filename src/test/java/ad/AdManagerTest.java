/*
 * Runs AdManager after initSdk with app id 6877 and token sig-token. Splash, interstitial and
 * reward video each expect onLoaded:sig on the load callback before the format's onLoaded, then
 * the listed show events in order; id "0" makes only onFailed arrive.
 */
package ad;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ads.AdHarness;
import callback.InterstitialCallback;
import callback.RewardCallback;
import callback.SplashCallback;
import common.AdLoadCallback;

/** The sig adapter used directly. */
public class AdManagerTest extends AdHarness {
    @Test
    public void everyFormatLoadsAndShows() {
        AdManager sig = new AdManager();
        sig.initSdk(activity.getApplication(), "6877", "sig-token");
        AdLoadCallback load = record(AdLoadCallback.class);

        sig.loadSplash(activity, "splash", "req", "401", record(SplashCallback.class), load);
        expect("onLoaded:sig", "onLoaded");
        sig.showSplash(container);
        // The splash leaves exactly one view in the container.
        assertEquals(1, container.getChildCount());
        expect("onShow", "onClose");

        // Unlike loadSplash, the request id comes before the network id "402" here.
        sig.loadInterstitial(activity, "req", "402", "interstitial", record(InterstitialCallback.class), load);
        expect("onLoaded:sig", "onLoaded");
        sig.showInterstitial(activity);
        expect("onShow", "onClose");

        sig.loadRewardVideo(activity, "req", "403", "reward", record(RewardCallback.class), load);
        expect("onLoaded:sig", "onLoaded");
        sig.showRewardVideo(activity);
        expect("onShow", "onVideoStart", "onVideoComplete", "onRewardVerify", "onClose");
    }

    @Test
    public void anUnknownIdFails() {
        AdManager sig = new AdManager();
        sig.initSdk(activity.getApplication(), "6877", "sig-token");
        sig.loadRewardVideo(activity, "req", "0", "reward", record(RewardCallback.class), record(AdLoadCallback.class));
        expect("onFailed");
    }
}
