/*
 * Loads and shows one interstitial ad for an advert id by walking a server-supplied list of agency
 * entries. load posts the app key and advert id to /ad/mapping, keeps the list, request id and
 * loop flag, and signals the handler, which runs tryAds. tryAds starts the first entry whose
 * agency is enabled and has a key. A failed agency calls onFailed, which resumes tryAds at the
 * next entry; a loaded one reports its agency through onLoaded into status, which show uses to
 * pick the loader to display. Errors reach the listener only through handler message 1, after
 * errorCode and errorMessage are set.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ad.AdLoader;
import ad.AdManager;
import ad.GdtAdLoader;
import ad.KsAdAdapter;
import callback.InterstitialCallback;
import common.AdConfig;
import common.AdLoadCallback;
import common.AdReporter;
import common.AdStorage;
import common.HttpCallback;
import common.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialAdLoader {
    /**
     * Empty after load and after show; set by onLoaded to the agency string show switches on, or
     * to "destory", which show and isDestroyed treat as ended.
     */
    private String status;
    private Activity activity;
    private String requestId;
    private String advertId;
    private InterstitialCallback listener;
    private JSONArray adData;
    /**
     * 1 means the list rotates across loads, with the start position kept in AdStorage per advert
     * id.
     */
    private int loop;
    /**
     * Start offset read from storage when loop is 1, else 0; tryAds stops once its counter reaches
     * limit plus the list length.
     */
    private int limit;
    /**
     * Next list position, taken modulo the list length; it already points past the entry being
     * tried, so a resume after a failure moves on.
     */
    private int index;
    private String errorCode;
    private String errorMessage;

    private KsAdAdapter ksLoader;
    private AdLoader csjLoader;
    private GdtAdLoader gdtLoader;
    private AdManager sigLoader;
    /**
     * A Handler built without a Looper binds to the thread creating this loader, so listener
     * errors and tryAds run there, not on the HTTP callback's thread. Message 1 reports the stored
     * error; message 2 continues tryAds from index.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listener.onError(errorCode, errorMessage);
                    break;
                case 2:
                    tryAds(adData, index);
                    break;
            }
        }
    };

    private AdLoadCallback loadCallback = new AdLoadCallback() {
        @Override
        public void onLoaded(String status) {
            InterstitialAdLoader.this.status = status;
        }

        @Override
        public void onFailed() {
            // Goes through the handler rather than calling tryAds directly, so the next entry is
            // tried on the handler's thread.
            handler.sendEmptyMessage(2);
        }
    };

    private void loadKs(String key) {
        if (ksLoader == null) {
            ksLoader = new KsAdAdapter();
        }
        // Each agency loader is created on first use and kept, so show reaches the same instance
        // that loaded the ad.
        ksLoader.loadInterstitialAd2(activity, this.advertId, this.requestId, key, listener, loadCallback);
    }

    private void loadCsj(String key) {
        if (csjLoader == null) {
            csjLoader = new AdLoader();
        }
        csjLoader.loadInterstitialAd(activity, this.advertId, this.requestId, key, listener, loadCallback);
    }

    private void loadGdt(String key) {
        if (gdtLoader == null) {
            gdtLoader = new GdtAdLoader();
        }
        gdtLoader.loadPopupInterstitial(activity, key, this.requestId, this.advertId, listener, loadCallback);
    }

    private void loadSig(String key) {
        if (sigLoader == null) {
            sigLoader = new AdManager();
        }
        sigLoader.loadInterstitial(activity, this.requestId, key, this.advertId, listener, loadCallback);
    }

    public boolean isDestroyed() {
        return status != null && !status.equals("") && status.equals("destory");
    }

    public void load(final Activity activity, String advertId, final InterstitialCallback listener) {
        this.activity = activity;
        this.advertId = advertId;
        this.listener = listener;
        // Drops any ad loaded but not shown, so show reports an error until this load's ad reports
        // loaded.
        this.status = "";
        this.limit = 0;
        this.index = 0;
        /* 请求 */
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig.appKey);
        params.put("advertId", advertId);

        AdReporter.post(activity, AdConfig.baseUrl + "/ad/mapping", params, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                errorCode = "";
                errorMessage = e.getMessage();
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(String response) {
                Logger.log("interstitial-http", response);
                try {
                    JSONObject adJson = new JSONObject(response);
                    int code = adJson.optInt("code");
                    String message = adJson.optString("message");
                    if (code == 1) {
                        adData = adJson.optJSONArray("data");
                        requestId = adJson.optString("requestId");
                        loop = adJson.optInt("loop");
                        if (loop == 1) {
                            // With loop, the walk starts at the saved position: a saved 4 with
                            // three entries starts at entry 1 (4 % 3).
                            limit = AdStorage.getLimit(activity, advertId);
                            index = limit;
                        }
                        Logger.log("interstitial-index", "" + limit);
                        if (adData == null || adData.length() == 0) {
                            errorCode = "";
                            // An empty or missing list reports the advert id as the message.
                            errorMessage = "" + advertId + "";
                            handler.sendEmptyMessage(1);
                            return;
                        }
                        handler.sendEmptyMessage(2);
                    } else {
                        errorCode = code + "";
                        errorMessage = message;
                        handler.sendEmptyMessage(1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorCode = "";
                    errorMessage = "";
                    handler.sendEmptyMessage(1);
                }
            }
        });

    }

    private void tryAds(JSONArray data, int index) {
        int length = data.length();
        boolean isFinished = false;
        // Each entry is tried at most once per load. Example: length 3, limit 2: i = 2 tries entry
        // 2; on failure onFailed resumes at index 3 (entry 0), then 4 (entry 1), then the loop
        // ends and the error is sent.
        for (int i = index; i < limit + length; i++) {
            JSONObject jsonObject = data.optJSONObject(i % length);
            this.index = i + 1;
            if (loop == 1) {
                // Saved before the attempt, so the next load starts after this entry whether it
                // loads or fails.
                AdStorage.saveIndex(this.activity, this.advertId, this.index);
            }
            String agency = jsonObject.optString("advertisingAgency");
            String id = jsonObject.optString("key");
            switch (agency) {
                case "ks":
                    // Entries with a blank key, a disabled agency or an unknown name are skipped;
                    // a started load ends the walk, and further fallback comes only from onFailed.
                    if (!TextUtils.isEmpty(id) && AdConfig.ksEnabled) {
                        isFinished = true;
                        loadKs(id.trim());
                    }
                    break;
                case "gdt":
                    if (!TextUtils.isEmpty(id) && AdConfig.gdtEnabled) {
                        isFinished = true;
                        loadGdt(id.trim());
                    }
                    break;
                case "csj":
                    if (!TextUtils.isEmpty(id) && AdConfig.csjEnabled) {
                        isFinished = true;
                        loadCsj(id.trim());
                    }
                    break;
                case "sig":
                    if (!TextUtils.isEmpty(id) && AdConfig.sigEnabled) {
                        isFinished = true;
                        loadSig(id.trim());
                    }
                    break;
                default:

            }
            if (isFinished) {
                break;
            }
        }
        // no usable platform left in the list
        if (!isFinished) {
            errorCode = "";
            errorMessage = "";
            handler.sendEmptyMessage(1);
        }
    }

    public void show(final Activity activity) {
        // An ended ad is ignored without calling the listener.
        if ("destory".equals(status)) {
            return;
        }
        if (status != null && !status.equals("")) {
            switch (status) {
                case "ks":
                    ksLoader.showInterstitialAd(activity);
                    break;
                case "gdt":
                    gdtLoader.showInterstitialDelayed(activity);
                    break;
                case "csj":
                    csjLoader.showInteractionAd(activity);
                    break;
                case "sig":
                    sigLoader.showInterstitial(activity);
            }
            // Reset so each loaded ad is shown once; a second show gets the load-first error.
            status = "";
        } else if (listener != null) {
            // No loaded ad: the listener gets an empty code and a message asking the caller to
            // load successfully before showing.
            listener.onError("", "请先确认load成功，再进行展示");
        }
    }
}
