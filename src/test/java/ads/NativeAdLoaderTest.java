/*
 * Loads three native ads at 300 by 200 and expects loadedTags() to give 0, 1 and 2, one for each
 * ad requested, in order.
 */
package ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import callback.FeedCallback;

public class NativeAdLoaderTest extends AdHarness {
    @Test
    public void loadGivesTheViewsTaggedInOrder() {
        init();
        new NativeAdLoader().load(activity, 300, 200, 3, "native", record(FeedCallback.class));
        settle();
        expect("onSuccess", "onLoaded");
        assertEquals(asList("0", "1", "2"), loadedTags());
    }
}
