/*
 * Runs AdLoader against the harness backend after initAds with app id 5001. The first test loads
 * and shows each format in turn, expecting the AdLoadCallback's onLoaded:csj before the format
 * callback's onLoaded, then each show's events in order. The second starts a full-screen show from
 * inside onLoaded and checks that putting a feed view in the window is reported as a show. The
 * third expects id "0" to fail the load.
 */
package ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import java.util.List;

import ads.AdHarness;
import callback.BannerCallback;
import callback.FeedCallback;
import callback.FullScreenCallback;
import callback.InterstitialCallback;
import callback.RewardCallback;
import callback.SplashCallback;
import common.AdLoadCallback;

/** The csj adapter used directly. */
public class AdLoaderTest extends AdHarness {
    @Test
    public void everyFormatLoadsAndShows() {
        AdLoader csj = new AdLoader();
        csj.initAds(activity, "5001");
        AdLoadCallback load = record(AdLoadCallback.class);

        // Argument order differs per method: here the placement name and request id come before
        // the network id "101", while loadFullScreenAd and loadRewardAd take the id first.
        csj.loadBannerAd(activity, "banner", "req", "101", 300, 100, record(BannerCallback.class), load);
        expect("onLoaded:csj", "onLoaded");
        csj.showBanner(container);
        assertEquals(csj.adView, container.getChildAt(0));
        expect("onShow");

        csj.loadSplashAd2(activity, "splash", "req", "102", 1080, 1920, record(SplashCallback.class), load);
        expect("onLoaded:csj", "onLoaded");
        csj.showSplash(container);
        // The container still held the banner, so a count of 1 expects showSplash to leave a
        // single child.
        assertEquals(1, container.getChildCount());
        expect("onShow", "onClose");

        csj.loadFullScreenAd(activity, "103", "full", "req", record(FullScreenCallback.class), load);
        expect("onLoaded:csj", "onLoaded");
        csj.showFullScreenVideo(activity);
        expect("onShow", "onVideoComplete", "onClose");

        csj.loadInterstitialAd(activity, "interstitial", "req", "104", record(InterstitialCallback.class), load);
        expect("onLoaded:csj", "onLoaded");
        csj.showInteractionAd(activity);
        expect("onShow", "onClose");

        csj.loadRewardAd(activity, "105", "reward", "req", record(RewardCallback.class), load);
        expect("onLoaded:csj", "onLoaded");
        csj.showRewardVideo(activity);
        expect("onShow", "onVideoStart", "onVideoComplete", "onRewardVerify", "onClose");

        // Five are asked for yet three views are expected, tagged "0" to "2", and a feed load
        // records no onLoaded:csj on the load callback.
        csj.loadFeedAd(activity, "req", "feed", 300, 200, 5, "106", record(FeedCallback.class), load);
        expect("onLoaded");
        assertEquals(asList("0", "1", "2"), loadedTags());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aFullScreenAdShowsFromOnLoadedAndAFeedShowIsReportedAsAShow() {
        AdLoader csj = new AdLoader();
        csj.initAds(activity, "5001");
        csj.loadFullScreenAd(activity, "103", "full", "req",
                record(FullScreenCallback.class, "onLoaded", () -> csj.showFullScreenVideo(activity)), record(AdLoadCallback.class));
        expect("onLoaded:csj", "onLoaded", "onShow", "onVideoComplete", "onClose");

        csj.loadFeedAd(activity, "req", "feed", 300, 200, 1, "106", record(FeedCallback.class), record(AdLoadCallback.class));
        container.addView(((List<View>) arguments.get("onLoaded")).get(0));
        settle();
        List<String> kinds = reported("event");
        // show is the last report's index: with five reports, show is 4, and subList(2, 5) must
        // read request, loaded, show.
        int show = kinds.size() - 1;
        assertEquals(asList("request", "loaded", "show"), kinds.subList(show - 2, show + 1));
        assertEquals(asList("req", "feed"), asList(reported("requestId").get(show), reported("advertId").get(show)));
    }

    @Test
    public void anUnknownIdFails() {
        AdLoader csj = new AdLoader();
        csj.initAds(activity, "5001");
        csj.loadRewardAd(activity, "0", "reward", "req", record(RewardCallback.class), record(AdLoadCallback.class));
        expect("onFailed");
    }
}
