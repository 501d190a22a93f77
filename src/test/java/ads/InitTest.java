/*
 * Exercises AdSdkInitializer against the harness's backend. A known app key turns on all four
 * network flags and lets a gdt splash load. An app without networks still succeeds, and an unknown
 * key passes the backend's refusal message to onError. With the backend stopped, an app that was
 * answered before succeeds again, while an app never answered fails.
 */
package ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import callback.InitCallback;
import callback.SplashCallback;
import common.AdConfig;

public class InitTest extends AdHarness {
    @Test
    public void initEnablesTheAppsNetworksAndAGdtEntryThenLoads() {
        init();
        assertEquals(asList("onSuccess"), events);
        // All four flags must be set by one successful init; none of them is set here by hand.
        assertTrue(AdConfig.csjEnabled && AdConfig.gdtEnabled && AdConfig.ksEnabled && AdConfig.sigEnabled);

        new SplashLoader().load(activity, "gdt-splash", 1080, 1920, record(SplashCallback.class));
        settle();
        assertEquals(asList("onSuccess", "onLoaded"), events);
    }

    @Test
    public void aSuccessWithoutNetworksStillSucceeds() {
        AdSdkInitializer.init(activity.getApplication(), "no-networks", record(InitCallback.class));
        settle();
        assertEquals(asList("onSuccess"), events);
    }

    @Test
    public void anUnknownAppKeyGivesTheBackendsMessage() {
        AdSdkInitializer.init(activity.getApplication(), "no-such-app", record(InitCallback.class));
        settle();
        // The message is the backend's own text for an unknown appKey, passed through unchanged
        // after the onError: prefix.
        assertEquals(asList("onError:unknown appKey"), events);
    }

    @Test
    public void withTheBackendDownTheStoredAnswerIsUsed() throws Exception {
        init();
        forgetInit();
        // The server stops after a first successful init, so the second onSuccess and the csj flag
        // can only come from the answer kept from that first run.
        backend.stop();
        AdSdkInitializer.init(activity.getApplication(), APP_KEY, record(InitCallback.class));
        settle();
        assertEquals(asList("onSuccess", "onSuccess"), events);
        assertTrue(AdConfig.csjEnabled);

        events.clear();
        forgetInit();
        // This key was never answered, so nothing is stored to fall back on; the test checks only
        // for a single onError and not for its message.
        AdSdkInitializer.init(activity.getApplication(), "never-stored", record(InitCallback.class));
        settle();
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("onError:"));
    }
}
