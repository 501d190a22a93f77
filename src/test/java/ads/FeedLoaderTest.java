/*
 * Checks FeedLoader on two placements in turn: "content" is expected to reach onFragmentLoaded
 * with a Fragment as its argument, and "splash" is expected to fail with code CJ-10004.
 */
package ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import org.junit.Test;

import callback.ContentPageCallback;

public class FeedLoaderTest extends AdHarness {
    @Test
    public void theKsEntryGivesTheContentPageAndNoKsEntryAnError() {
        init();
        FeedLoader loader = new FeedLoader();
        loader.load(activity, "content", record(ContentPageCallback.class));
        settle();
        loader.load(activity, "splash", record(ContentPageCallback.class));
        settle();
        // The leading onSuccess comes from init(), and the load events follow in the order the
        // loads were made.
        assertEquals(asList("onSuccess", "onFragmentLoaded", "onError:CJ-10004"), events);
        assertTrue(arguments.get("onFragmentLoaded") instanceof Fragment);
    }
}
