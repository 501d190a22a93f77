/*
 * Runs GdtAdLoader after initSdk with app id 1101 through splash, popup interstitial, full-screen
 * interstitial, reward video, banner and native express, each with its expected callback order.
 * Another test expects id "0" to give only onFailed. The last checks that a popup loaded while
 * another is on screen is still there to show after the first one closes.
 */
package ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ads.AdHarness;
import callback.BannerCallback;
import callback.FeedCallback;
import callback.FullScreenCallback;
import callback.InterstitialCallback;
import callback.RewardCallback;
import callback.SplashCallback;
import common.AdLoadCallback;

/** The gdt adapter used directly. */
public class GdtAdLoaderTest extends AdHarness {
    @Test
    public void everyFormatLoadsAndShows() {
        GdtAdLoader gdt = new GdtAdLoader();
        gdt.initSdk(activity, "1101");
        AdLoadCallback load = record(AdLoadCallback.class);

        gdt.loadSplash(activity, "splash", "201", "req", record(SplashCallback.class), load);
        expect("onLoaded:gdt", "onLoaded");
        gdt.showSplash(container);
        assertEquals(1, container.getChildCount());
        expect("onShow", "onClose");

        gdt.loadPopupInterstitial(activity, "202", "req", "popup", record(InterstitialCallback.class), load);
        expect("onLoaded:gdt", "onLoaded");
        gdt.showInterstitialDelayed(activity);
        // The popup's events are expected only after settle runs the executor and the main looper.
        settle();
        expect("onShow", "onClose");

        // loadInterstitial reports through a FullScreenCallback, with onVideoComplete but no
        // onVideoStart.
        gdt.loadInterstitial(activity, "req", "203", "full", record(FullScreenCallback.class), load);
        expect("onLoaded:gdt", "onLoaded");
        gdt.showInterstitial(activity);
        expect("onShow", "onVideoComplete", "onClose");

        gdt.loadRewardVideo(activity, "204", "reward", "req", record(RewardCallback.class), load);
        expect("onLoaded:gdt", "onLoaded");
        gdt.showRewardVideo(activity);
        // Unlike the other networks' reward tests, no onVideoStart is expected here.
        expect("onShow", "onVideoComplete", "onRewardVerify", "onClose");

        // Cleared so the banner is expected as child 0 rather than after the splash's view.
        container.removeAllViews();
        gdt.loadBanner(activity, "banner", "req", "205", record(BannerCallback.class), load);
        expect("onLoaded:gdt", "onLoaded");
        gdt.attachBanner(container);
        assertEquals(gdt.bannerView, container.getChildAt(0));
        expect("onShow");

        // Height 0 and a count of 2; the two views are expected tagged "0" and "1", with no
        // onLoaded:gdt.
        gdt.loadNativeExpress(activity, "native", "req", 300, 0, 2, "206", record(FeedCallback.class), load);
        expect("onLoaded");
        assertEquals(asList("0", "1"), loadedTags());
    }

    @Test
    public void anUnknownIdFails() {
        GdtAdLoader gdt = new GdtAdLoader();
        gdt.initSdk(activity, "1101");
        gdt.loadRewardVideo(activity, "0", "reward", "req", record(RewardCallback.class), record(AdLoadCallback.class));
        expect("onFailed");
    }

    @Test
    public void aPopupLoadedWhileAnotherShowsOutlivesItsClose() {
        GdtAdLoader gdt = new GdtAdLoader();
        gdt.initSdk(activity, "1101");
        AdLoadCallback load = record(AdLoadCallback.class);
        InterstitialCallback next = record(InterstitialCallback.class);
        // The second load starts from the first popup's onShow, so its onLoaded:gdt and onLoaded
        // come before the first popup's onClose.
        gdt.loadPopupInterstitial(activity, "202", "req", "popup", record(InterstitialCallback.class, "onShow",
                () -> gdt.loadPopupInterstitial(activity, "207", "req", "popup", next, load)), load);
        gdt.showInterstitialDelayed(activity);
        settle();
        expect("onLoaded:gdt", "onLoaded", "onShow", "onLoaded:gdt", "onLoaded", "onClose");

        gdt.showInterstitialDelayed(activity);
        settle();
        expect("onShow", "onClose");
    }
}
