/*
 * Loads SupAdManager's reward video with no init step, expecting onLoaded:sup then onLoaded, and
 * on show the full sequence from onShow to onClose.
 */
package ad;

import org.junit.Test;

import ads.AdHarness;
import callback.RewardCallback;
import common.AdLoadCallback;

/** The supply network's reward video used directly. */
public class SupAdManagerTest extends AdHarness {
    @Test
    public void loadThenShow() {
        SupAdManager sup = new SupAdManager();
        sup.load(activity, "reward", "req", record(RewardCallback.class), record(AdLoadCallback.class));
        expect("onLoaded:sup", "onLoaded");
        sup.show(activity);
        expect("onShow", "onVideoStart", "onVideoComplete", "onRewardVerify", "onClose");
    }
}
