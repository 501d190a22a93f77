/*
 * Loads the reward video three times per placement and records which platform filled each load:
 * for "loop" the expected order is csj, ks, csj, each load starting after the entry tried last,
 * while for "no-loop" csj fills every time.
 */
package ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import callback.RewardCallback;

public class PollingTest extends AdHarness {
    @Test
    public void withLoopTheNextLoadStartsAfterTheEntryTriedLast() {
        init();
        assertEquals(asList("csj", "ks", "csj"), loadThrice("loop"));
        assertEquals(asList("csj", "csj", "csj"), loadThrice("no-loop"));
    }

    private List<String> loadThrice(String advertId) {
        List<String> platforms = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // A new loader is made each round, so the rotation the loop case expects has to be
            // kept outside any one loader.
            RewardVideoLoader loader = new RewardVideoLoader();
            loader.load(activity, advertId, record(RewardCallback.class));
            settle();
            platforms.add(loader.platform);
        }
        return platforms;
    }
}
