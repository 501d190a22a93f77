/*
 * Checks that a loaded splash shown into the container adds exactly one child and runs onShow then
 * onClose, and that each failure carries its code.
 */
package ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import callback.SplashCallback;

public class SplashLoaderTest extends AdHarness {
    @Test
    public void loadThenShowPutsTheAdIntoTheContainer() {
        init();
        SplashLoader loader = new SplashLoader();
        loader.load(activity, "splash", 1080, 1920, record(SplashCallback.class));
        settle();
        loader.show(container);
        assertEquals(1, container.getChildCount());
        assertEquals(asList("onSuccess", "onLoaded", "onShow", "onClose"), events);
    }

    @Test
    public void errorsCarryTheirCodes() {
        init();
        SplashLoader loader = new SplashLoader();
        SplashCallback callback = record(SplashCallback.class);
        loader.show(container);
        loader.load(activity, "unusable", 1080, 1920, callback);
        loader.show(container);
        settle();
        loader.load(activity, "no-such-placement", 1080, 1920, callback);
        settle();
        // The two shows and the unusable load are expected to give CJ-10005 and then CJ-10004 by
        // the first settle. The unknown placement then gives CJ-1002, which matches the backend's
        // refusal code 1002 for an unknown advertId.
        assertEquals(asList("onSuccess", "onError:CJ-10005", "onError:CJ-10004", "onError:CJ-1002"), events);
    }
}
