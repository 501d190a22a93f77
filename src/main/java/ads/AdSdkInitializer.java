/*
 * Initializes the ad SDKs for an app key from the server's /app/init reply, taken from memory,
 * from a fresh request or, when the request fails, from storage. init passes the reply to
 * handleInitResponse, which caches a reply with code 1 and hands each entry of its data array to
 * initAdPlatform. initAdPlatform queues that agency's SDK setup on AdConfig.executor and sets the
 * agency's enabled flag in AdConfig. The loaders read those flags to pick usable agencies.
 */
package ads;

import android.app.Application;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ad.AdLoader;
import ad.AdManager;
import ad.GdtAdLoader;
import ad.KsAdAdapter;
import callback.InitCallback;
import common.AdConfig;
import common.AdReporter;
import common.AdStorage;
import common.HttpCallback;
import common.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSdkInitializer {
    /**
     * Raw text of the last reply with code 1; once set, later init calls in this process reuse it
     * and skip the request.
     */
    private static String cachedInitResponse;

    /**
     * An entry with an empty key, or an agency other than gdt, csj, ks or sig, queues nothing.
     */
    private static void initAdPlatform(final Application application, JSONObject data) {
        final String agency = data.optString("advertisingAgency");
        final String key = data.optString("key");
        final String token = data.optString("token");
        if (key == null || key.equals("")) {
            return;
        }
        Runnable runnable = null;

        // Each case first looks up the SDK's entry class with Class.forName, so if that SDK is
        // absent the exception is caught, the flag stays unset and init is skipped. The flag is
        // set before the init call, so an exception from the call itself leaves it set.
        switch (agency) {
            case "gdt":
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Class.forName("com.qq.e.comm.managers.GDTAdSdk");
                            AdConfig.gdtEnabled = true;
                            new GdtAdLoader().initSdk(application, key);
                        } catch (Exception e) {
                        }
                    }
                };
                break;
            case "csj":
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                            AdConfig.csjEnabled = true;
                            new AdLoader().initAds(application, key);
                        } catch (Exception e) {
                            return;
                        }
                    }
                };
                break;
            case "ks":
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Class.forName("com.kwad.sdk.api.KsAdSDK");
                            AdConfig.ksEnabled = true;
                            new KsAdAdapter().initSdk(application, key);
                        } catch (Exception e) {
                        }
                    }
                };
                break;
            case "sig":
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Class.forName("com.sigmob.windad.WindAds");
                            AdConfig.sigEnabled = true;
                            // Saves the sig key and token under the current app key so the next
                            // init can start this SDK from storage before any reply arrives.
                            AdStorage.put(application,AdConfig.appKey+"",key);
                            AdStorage.put(application,"init-sig-token-"+AdConfig.appKey,token);
                            new AdManager().initSdk(application, key,token);
                        } catch (Exception e) {
                            return;
                        }
                    }
                };
                break;
            default:
                break;
        }
        if (runnable != null) {
            // Setup runs on the executor, so onSuccess in handleInitResponse can fire before any
            // SDK has finished initializing.
            AdConfig.executor.execute(runnable);
        }
    }

    private static void handleInitResponse(Application application, String appKey, InitCallback callback, String response) {
        try {
            JSONObject initJson = new JSONObject(response);
            int code = initJson.optInt("code");

            // Only code 1 is cached and acted on; any other code goes to onError with the reply's
            // message and nothing is stored.
            if (code == 1) {
                cachedInitResponse = response;
                // This stored copy is what init falls back to when the request fails.
                AdStorage.put(application, "init" + appKey, response);
                JSONArray array = initJson.optJSONArray("data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    initAdPlatform(application,array.optJSONObject(i));
                }

                callback.onSuccess();
            } else {
                callback.onError(initJson.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable text becomes the error message itself.
            callback.onError("" + response);
        }
    }

    public static void init(final Application application, final String appKey, final InitCallback callback) {
        // A cached reply returns here, before appKey, screen size and AdReporter are set up by
        // this call.
        if (cachedInitResponse != null && !cachedInitResponse.equals("")) {
            handleInitResponse(application, appKey, callback, cachedInitResponse);
            return;
        }

        // A sig pair saved by an earlier run starts that SDK at once; clearing the pair afterwards
        // means it is used once until a new reply stores it again.
        if (!AdStorage.get(application, "" + appKey).equals("")) {
            String key = AdStorage.get(application, "" + appKey);
            String token = AdStorage.get(application,"init-sig-token-"+appKey);
            new AdManager().initSdk(application, key,token);
            AdConfig.sigEnabled = true;
            AdStorage.put(application,""+appKey,"");
            AdStorage.put(application,"init-sig-token-"+appKey,"");
        }

        // Set before the request so initAdPlatform's sig case stores under this app key.
        AdConfig.appKey = appKey;

        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        AdConfig.screenWidth = displayMetrics.widthPixels;
        AdConfig.screenHeight = displayMetrics.heightPixels;

        Logger.log("sdk", "1.1.1");
        Logger.log("init", appKey);

        Map<String, Object> params = new HashMap<>();
        params.put("appKey", appKey);

        AdReporter.init(application);
        AdReporter.post(application, AdConfig.baseUrl + "/app/init", params, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                /* 请求失败获取本地通过 */
                if (!AdStorage.get(application, "init" + appKey).equals("")) {
                    // Offline fallback: the reply stored by an earlier successful init is
                    // processed as if it had just arrived.
                    handleInitResponse(application, appKey, callback, AdStorage.get(application, "init" + appKey));
                } else {
                    // With no stored reply, the error text is the exception's hash code followed
                    // by its message.
                    callback.onError(e.hashCode() + "--message:" + e.getMessage());
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.log("init", response);
                handleInitResponse(application, appKey, callback, response);
            }
        });
    }
}
