package ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import callback.FeedCallback;

public class NativeAdLoaderTest extends AdHarness {
    @Test
    @SuppressWarnings("unchecked")
    public void loadGivesTheViewsTaggedInOrder() {
        init();
        new NativeAdLoader().load(activity, 300, 200, 3, "native", record(FeedCallback.class));
        settle();
        assertEquals(asList("onSuccess", "onLoaded"), events);
        List<String> tags = new ArrayList<>();
        for (View view : (List<View>) arguments.get("onLoaded")) {
            tags.add((String) view.getTag());
        }
        assertEquals(asList("0", "1", "2"), tags);
    }
}
