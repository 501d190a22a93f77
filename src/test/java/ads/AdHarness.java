package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import backend.AdBackend;
import callback.InitCallback;
import common.AdConfig;

/**
 * The backend stand-in on 127.0.0.1 with the tests' config, an Activity whose content view is
 * {@link #container}, and callbacks that record what they hear.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdHarness {
    public static final String APP_KEY = "test-app";
    public static final String CONFIG = """
            {"apps": {"no-networks": {}, "test-app": {
              "networks": [
                {"advertisingAgency": "csj", "key": "5001", "token": ""},
                {"advertisingAgency": "gdt", "key": "1101", "token": ""},
                {"advertisingAgency": "ks", "key": "9001", "token": ""},
                {"advertisingAgency": "sig", "key": "6877", "token": "sig-token"}],
              "placements": {
                "splash": {"data": [{"advertisingAgency": "csj", "key": "887367"}]},
                "gdt-splash": {"data": [{"advertisingAgency": "gdt", "key": "4090812"}]},
                "unusable": {"data": [{"advertisingAgency": "sig", "key": ""}, {"advertisingAgency": "other", "key": "7"}]},
                "reward": {"data": [{"advertisingAgency": "csj", "key": "945122"}]},
                "no-data": {},
                "reward-fallback": {"data": [{"advertisingAgency": "csj", "key": "0"}, {"advertisingAgency": "ks", "key": "9001001"}]},
                "reward-supply": {"full_padding": 1, "data": [{"advertisingAgency": "csj", "key": "0"}]},
                "interstitial": {"data": [{"advertisingAgency": "gdt", "key": "8020259"}]},
                "native": {"data": [{"advertisingAgency": "csj", "key": "945198"}]},
                "content": {"data": [{"advertisingAgency": "csj", "key": "1"}, {"advertisingAgency": "ks", "key": "9001003"}]},
                "loop": {"loop": 1, "data": [{"advertisingAgency": "csj", "key": "111"}, {"advertisingAgency": "ks", "key": "222"}]},
                "no-loop": {"loop": 0, "data": [{"advertisingAgency": "csj", "key": "111"}, {"advertisingAgency": "ks", "key": "222"}]}
              }}}}
            """;

    protected AdBackend backend;
    protected Activity activity;
    protected FrameLayout container;
    /** Each recorded call: the method's name, and ":" and its first argument when that is a String. */
    protected final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /** The first argument of the latest call of each recorded method. */
    protected final Map<String, Object> arguments = new ConcurrentHashMap<>();

    @Before
    public void startBackend() throws Exception {
        forgetInit();
        backend = new AdBackend(CONFIG).start(0);
        AdConfig.baseUrl = backend.url();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void stopBackend() {
        settle();
        backend.stop();
    }

    /** Robolectric keeps static fields between tests: this puts the SDK back to uninitialised. */
    protected static void forgetInit() throws Exception {
        Field cached = AdSdkInitializer.class.getDeclaredField("cachedInitResponse");
        cached.setAccessible(true);
        cached.set(null, null);
        AdConfig.csjEnabled = AdConfig.gdtEnabled = AdConfig.ksEnabled = AdConfig.sigEnabled = false;
    }

    /** Inits the SDK with the test app key, as an app does, and waits for its networks. */
    protected void init() {
        AdSdkInitializer.init(activity.getApplication(), APP_KEY, record(InitCallback.class));
        settle();
    }

    /** Runs the background posts and then the main looper, until the work they start is done. */
    protected void settle() {
        for (int i = 0; i < 6; i++) {
            drain(AdConfig.executor);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void drain(Executor executor) {
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(done::countDown);
        try {
            done.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A callback of any interface that records each call in {@link #events}. */
    protected <T> T record(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            Object first = args == null || args.length == 0 ? null : args[0];
            events.add(method.getName() + (first instanceof String ? ":" + first : ""));
            if (first != null) {
                arguments.put(method.getName(), first);
            }
            return null;
        }));
    }

    /** A callback that records each call as {@link #record} does and runs then after each call of method. */
    protected <T> T record(Class<T> type, String method, Runnable then) {
        T recorder = record(type);
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, called, args) -> {
            Object result = called.invoke(recorder, args);
            if (called.getName().equals(method)) {
                then.run();
            }
            return result;
        }));
    }

    /** Asserts the calls recorded since the last expect, then forgets them. */
    protected void expect(String... calls) {
        assertEquals(Arrays.asList(calls), new ArrayList<>(events));
        events.clear();
    }

    /** The tags of the views a feed callback's onLoaded got. */
    @SuppressWarnings("unchecked")
    protected List<Object> loadedTags() {
        List<Object> tags = new ArrayList<>();
        for (View view : (List<View>) arguments.get("onLoaded")) {
            tags.add(view.getTag());
        }
        return tags;
    }

    /** The reported events' values of key, in the order they came. */
    protected List<String> reported(String key) {
        List<String> values = new ArrayList<>();
        for (Map<String, String> report : backend.reports()) {
            values.add(report.get(key));
        }
        return values;
    }
}
