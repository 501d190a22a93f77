package common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Settings shared by the whole SDK. init stores the app key, the screen size and which networks
 * are enabled; the network adapters store their app ids.
 */
public class AdConfig {
    /** The ad backend that serves /app/init, /ad/mapping and /ad/report. */
    public static String baseUrl = "https://api.adplatform.example";

    public static String appKey;
    /** The csj app id, stored by AdLoader.initAds. */
    public static String appId;
    public static String ksAppId;

    public static int screenWidth;
    public static int screenHeight;

    public static volatile boolean csjEnabled;
    public static volatile boolean gdtEnabled;
    public static volatile boolean ksEnabled;
    public static volatile boolean sigEnabled;

    /** The one background thread for HTTP posts and network start-up, so they run in order. */
    public static final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ad-sdk");
        thread.setDaemon(true);
        return thread;
    });
}
