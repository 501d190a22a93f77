/*
 * Runs ExampleActivity under Robolectric against an AdBackend built from the sample config, with
 * AdConfig.baseUrl pointed at it before the activity starts so the SDK's requests reach it. The
 * test idles the main looper in 10 ms steps until the activity sets finished or 30 seconds pass.
 * The server is stopped in finally even if setup throws.
 */
package example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.AdBackend;
import common.AdConfig;

/**
 * Runs the example against the backend stand-in: mvn -B -q test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() throws Exception {
        // The path is relative to the working directory, so the test only finds the file when run
        // from the project root.
        String config = new String(Files.readAllBytes(Paths.get("stubs/backend/sample-config.json")), StandardCharsets.UTF_8);
        AdBackend backend = new AdBackend(config).start(0);
        AdConfig.baseUrl = backend.url();
        try {
            Robolectric.buildActivity(ExampleActivity.class).setup();
            long deadline = System.currentTimeMillis() + 30000;
            while (!ExampleActivity.finished && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            backend.stop();
        }
        assertTrue("the reward video did not close in time", ExampleActivity.finished);
    }
}
