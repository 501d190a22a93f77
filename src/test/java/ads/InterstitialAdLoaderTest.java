/*
 * Checks that a show before any load adds no event, and that a load followed by a show gives
 * onLoaded, onShow and onClose after init's onSuccess.
 */
package ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import callback.InterstitialCallback;

public class InterstitialAdLoaderTest extends AdHarness {
    @Test
    public void loadThenShow() {
        init();
        InterstitialAdLoader loader = new InterstitialAdLoader();
        loader.show(activity);
        loader.load(activity, "interstitial", record(InterstitialCallback.class));
        settle();
        loader.show(activity);
        settle();
        assertEquals(asList("onSuccess", "onLoaded", "onShow", "onClose"), events);
    }
}
