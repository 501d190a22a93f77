/*
 * Checks the events reported to the backend. A reward video that is loaded and shown reports
 * request, loaded and show, and all three carry the same request id, placement, csj platform and
 * app key. A csj native ad reports its show only once its view is added to a container.
 */
package ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import callback.FeedCallback;
import callback.RewardCallback;

public class ReportTest extends AdHarness {
    @Test
    public void aLoadedAndShownAdIsReported() {
        init();
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.load(activity, "reward", record(RewardCallback.class));
        settle();
        loader.show(activity);
        settle();
        assertEquals(asList("request", "loaded", "show"), reported("event"));
        // loader.requestId must match every report, so the id from the request is kept through to
        // the show.
        assertEquals(Collections.nCopies(3, loader.requestId), reported("requestId"));
        assertEquals(Collections.nCopies(3, "reward"), reported("advertId"));
        assertEquals(Collections.nCopies(3, "csj"), reported("platform"));
        assertEquals(Collections.nCopies(3, APP_KEY), reported("appKey"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aShownCsjFeedAdSendsOneShowEvent() {
        init();
        new NativeAdLoader().load(activity, 300, 200, 1, "native", record(FeedCallback.class));
        settle();
        // No show() is called for feed ads; attaching the first loaded view is what is expected to
        // produce the show report.
        container.addView(((List<View>) arguments.get("onLoaded")).get(0));
        settle();
        assertEquals(asList("request", "loaded", "show"), reported("event"));
        List<String> requestIds = reported("requestId");
        // The show report reuses the request's id instead of taking a new one.
        assertEquals(requestIds.get(0), requestIds.get(2));
        assertEquals("native", reported("advertId").get(2));
    }
}
