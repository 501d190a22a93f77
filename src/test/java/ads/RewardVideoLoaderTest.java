/*
 * Covers the reward video loader. A load and show play the full callback sequence once, and a
 * second show fails with CJ-10005. A show before a load adds nothing, and a placement without data
 * fails with CJ-10003. A failed entry is passed over for the next one, and the sup platform fills
 * the reward-supply placement.
 */
package ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import callback.RewardCallback;

public class RewardVideoLoaderTest extends AdHarness {
    @Test
    public void loadThenShowPlaysTheVideoOnce() {
        init();
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.load(activity, "reward", record(RewardCallback.class));
        settle();
        loader.show(activity);
        // The first show used up the loaded ad, so this show is expected to give onError CJ-10005
        // instead of playing the video again.
        loader.show(activity);
        assertEquals(asList("onSuccess", "onLoaded", "onShow", "onVideoStart", "onVideoComplete",
                "onRewardVerify", "onClose", "onError:CJ-10005"), events);
    }

    @Test
    public void aShowBeforeLoadIsIgnoredAndAPlacementWithoutDataGivesCJ10003() {
        init();
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.show(activity);
        loader.load(activity, "no-data", record(RewardCallback.class));
        settle();
        assertEquals(asList("onSuccess", "onError:CJ-10003"), events);
    }

    @Test
    public void aFailedEntryIsPassedOverAndTheSupplyNetworkFillsLast() {
        init();
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.load(activity, "reward-fallback", record(RewardCallback.class));
        settle();
        // The reward-fallback placement is expected to end on ks, which means the entry tried
        // before it failed and the loader moved on.
        assertEquals("ks", loader.platform);

        // The same loader is used for a second load, so two onLoaded events come before the single
        // show.
        loader.load(activity, "reward-supply", record(RewardCallback.class));
        settle();
        assertEquals("sup", loader.platform);
        loader.show(activity);
        assertEquals(asList("onSuccess", "onLoaded", "onLoaded", "onShow", "onVideoStart",
                "onVideoComplete", "onRewardVerify", "onClose"), events);
    }
}
