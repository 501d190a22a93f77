/*
 * Runs KsAdAdapter after initSdk with app id 9001 through splash, feed, reward video, full-screen
 * video, interstitial and content page, each with its expected callback order. A second test
 * expects id "0" to give only onFailed. The third builds the load listeners directly, without
 * init, and feeds them answers that hold no ad.
 */
package ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

import ads.AdHarness;
import callback.ContentPageCallback;
import callback.FeedCallback;
import callback.FullScreenCallback;
import callback.InterstitialCallback;
import callback.RewardCallback;
import callback.SplashCallback;
import common.AdLoadCallback;

/** The ks adapter used directly. */
public class KsAdAdapterTest extends AdHarness {
    @Test
    public void everyFormatLoadsAndShows() {
        KsAdAdapter ks = new KsAdAdapter();
        ks.initSdk(activity, "9001");
        AdLoadCallback load = record(AdLoadCallback.class);

        ks.loadSplashAd(activity, "splash", "req", "301", record(SplashCallback.class), load);
        expect("onLoaded:ks", "onLoaded");
        // The splash is shown by attaching feedView to the container, which must then be its first
        // child.
        ks.attachFeedView(container);
        assertEquals(ks.feedView, container.getChildAt(0));
        expect("onShow", "onClose");

        // Count 2 yields two views tagged "0" and "1", and a feed load records no onLoaded:ks.
        ks.loadFeedAd(activity, "feed", "req", "302", 300, 0, 2, record(FeedCallback.class), load);
        expect("onLoaded");
        assertEquals(asList("0", "1"), loadedTags());

        ks.loadRewardAd(activity, "req", "303", "reward", record(RewardCallback.class), load);
        expect("onLoaded:ks", "onLoaded");
        ks.showRewardAd(activity);
        expect("onShow", "onVideoStart", "onVideoComplete", "onRewardVerify", "onClose");

        ks.loadFullScreenAd(activity, "req", "304", "full", record(FullScreenCallback.class), load);
        expect("onLoaded:ks", "onLoaded");
        ks.showFullScreenAd(activity);
        // Here full-screen expects onVideoStart, unlike the gdt full-screen test.
        expect("onShow", "onVideoStart", "onVideoComplete", "onClose");

        ks.loadInterstitialAd2(activity, "interstitial", "req", "305", record(InterstitialCallback.class), load);
        expect("onLoaded:ks", "onLoaded");
        ks.showInterstitialAd(activity);
        expect("onShow", "onClose");

        // The content page takes only its own callback, and onFragmentLoaded is the single event
        // expected.
        ks.loadContentPage(activity, "306", record(ContentPageCallback.class));
        expect("onFragmentLoaded");
    }

    @Test
    public void anUnknownIdFails() {
        KsAdAdapter ks = new KsAdAdapter();
        ks.initSdk(activity, "9001");
        ks.loadRewardAd(activity, "req", "0", "reward", record(RewardCallback.class), record(AdLoadCallback.class));
        expect("onFailed");
    }

    @Test
    public void aLoadAnsweredWithoutAnAdFails() {
        KsAdAdapter ks = new KsAdAdapter();
        AdLoadCallback load = record(AdLoadCallback.class);
        // A null splash, an empty reward list and a null full-screen ad must each call onFailed
        // once, while the format callbacks record nothing.
        new SplashLoadListener(ks, activity, "req", "splash", load, record(SplashCallback.class)).onSplashScreenAdLoad(null);
        new RewardLoadListener(ks, activity, "req", "reward", load, record(RewardCallback.class)).onRewardVideoAdLoad(new ArrayList<>());
        new FullScreenLoadListener(ks, activity, "req", "full", load, record(FullScreenCallback.class)).onFullScreenVideoAdLoad(null);
        expect("onFailed", "onFailed", "onFailed");
    }
}
