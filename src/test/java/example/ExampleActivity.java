/*
 * Drives one run of the SDK, where each step starts from the previous step's callback. The splash
 * loads only after init succeeds, and the reward video only after the splash closes or fails. The
 * static finished flag is set at every end point (init error, reward close or reward error), and
 * ExampleRun polls it to know when to stop waiting.
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import ads.AdSdkInitializer;
import ads.RewardVideoLoader;
import ads.SplashLoader;
import callback.InitCallback;
import callback.RewardCallback;
import callback.SplashCallback;

/**
 * The app's part: init with the sample app key, show a splash in the content view, then load and
 * show a reward video, printing every callback.
 */
public class ExampleActivity extends Activity {
    public static final String APP_KEY = "sample-app-key";
    /**
     * Written from callbacks and read by ExampleRun's wait loop; volatile makes a write on one
     * thread visible to the loop. It is static and never reset, so it only serves one run per JVM.
     */
    public static volatile boolean finished;

    private FrameLayout content;
    private SplashLoader splashLoader;
    private RewardVideoLoader rewardLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new FrameLayout(this);
        setContentView(content);
        // Loaders handle their messages on the thread that makes them: the main thread.
        splashLoader = new SplashLoader();
        rewardLoader = new RewardVideoLoader();
        AdSdkInitializer.init(getApplication(), APP_KEY, new InitCallback() {
            @Override
            public void onSuccess() {
                print("init onSuccess");
                // runOnUiThread keeps the load on the thread the loaders were created on,
                // whichever thread delivers onSuccess.
                runOnUiThread(() -> loadSplash());
            }

            @Override
            public void onError(String message) {
                print("init onError " + message);
                // After a failed init no ad is tried and the run ends here.
                finished = true;
            }
        });
    }

    private void loadSplash() {
        splashLoader.load(this, "splash", 1080, 1920, new SplashCallback() {
            @Override
            public void onLoaded() {
                print("splash onLoaded");
                // The splash is shown as soon as it loads, into the content FrameLayout set up in
                // onCreate.
                splashLoader.show(content);
            }

            @Override
            public void onShow() {
                print("splash onShow");
            }

            @Override
            public void onClick() {
                print("splash onClick");
            }

            @Override
            public void onClose() {
                print("splash onClose");
                // Both onClose and onError move on to the reward video, so a failed splash does
                // not stop the run.
                loadRewardVideo();
            }

            @Override
            public void onError(String code, String message) {
                print("splash onError " + code + " " + message);
                loadRewardVideo();
            }
        });
    }

    private void loadRewardVideo() {
        rewardLoader.load(this, "reward-video", new RewardCallback() {
            @Override
            public void onLoaded() {
                print("reward onLoaded");
                // ExampleActivity.this is needed because a plain this here would be the anonymous
                // RewardCallback.
                rewardLoader.show(ExampleActivity.this);
            }

            @Override
            public void onShow() {
                print("reward onShow");
            }

            @Override
            public void onVideoStart() {
                print("reward onVideoStart");
            }

            @Override
            public void onVideoComplete() {
                print("reward onVideoComplete");
            }

            @Override
            public void onRewardVerify() {
                print("reward onRewardVerify");
            }

            @Override
            public void onClick() {
                print("reward onClick");
            }

            @Override
            public void onClose() {
                print("reward onClose");
                // A reward that loads but never closes or fails leaves finished false until
                // ExampleRun's 30-second deadline.
                finished = true;
            }

            @Override
            public void onError(String code, String message) {
                print("reward onError " + code + " " + message);
                finished = true;
            }
        });
    }

    private static void print(String line) {
        System.out.println("[example] " + line);
    }
}
