/*
 * Loads native feed ads of a given size and count for an advert id, using the /ad/mapping request
 * and the rotating fallback walk of agency entries, for ks, gdt and csj only. load stores size,
 * count and listener, posts the request and signals the handler to run tryAds, which starts the
 * first usable entry. A failed agency resumes the walk through onFailed. The listener is passed to
 * each agency loader with loadCallback; this class itself reports only mapping errors and an
 * exhausted list, through handler message 1.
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
import ad.GdtAdLoader;
import ad.KsAdAdapter;
import callback.FeedCallback;
import common.AdConfig;
import common.AdLoadCallback;
import common.AdReporter;
import common.AdStorage;
import common.HttpCallback;
import common.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdLoader {
    private String status;
    private Activity activity;
    private String requestId;
    private String advertId;
    private FeedCallback listener;
    /**
     * Width, height and count are passed unchanged to whichever agency loader is started.
     */
    private int width;
    private int height;
    private int count;
    private JSONArray adData;
    /**
     * 1 means the start position rotates across loads and is kept in AdStorage per advert id.
     */
    private int loop;
    /**
     * Saved start offset when loop is 1, else 0; the walk ends when its counter reaches limit plus
     * the list length.
     */
    private int limit;
    /**
     * Next list position, kept one past the entry being tried so a retry after onFailed moves on.
     */
    private int index;
    private String errorCode;
    private String errorMessage;

    private KsAdAdapter ksLoader;
    private GdtAdLoader gdtLoader;
    private AdLoader csjLoader;

    /**
     * Bound to the creating thread's Looper; message 1 reports errorCode and errorMessage, which
     * must be set first, and message 2 continues tryAds from index.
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
            // Records the agency reported by the loader; load does not reset it.
            NativeAdLoader.this.status = status;
        }

        @Override
        public void onFailed() {
            // Retries through the handler so the next entry runs on the handler's thread.
            handler.sendEmptyMessage(2);
        }
    };

    private void loadKs(String key) {
        if (ksLoader == null) {
            ksLoader = new KsAdAdapter();
        }
        // Each agency loader is created on first use and reused by later loads.
        ksLoader.loadFeedAd(activity, this.advertId, this.requestId, key, this.width, this.height, this.count, listener, loadCallback);
    }

    private void loadCsj(String key) {
        if (csjLoader == null) {
            csjLoader = new AdLoader();
        }
        csjLoader.loadFeedAd(this.activity, this.requestId, this.advertId, this.width, this.height, this.count, key, listener, loadCallback);
    }

    private void loadGdt(String key) {
        if (gdtLoader == null) {
            gdtLoader = new GdtAdLoader();
        }
        gdtLoader.loadNativeExpress(this.activity, this.advertId, this.requestId, this.width, this.height, this.count, key, listener, loadCallback);
    }

    public void load(final Activity activity, int width, int height, int count, final String advertId, FeedCallback listener) {
        this.activity = activity;
        this.advertId = advertId;
        this.listener = listener;
        this.width = width;
        this.height = height;
        this.count = count;
        this.limit = 0;
        // Resetting the walk here lets one instance serve repeated load calls.
        this.index = 0;

        Logger.debug("", advertId);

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
                Logger.log("native-http", response);
                try {
                    JSONObject adJson = new JSONObject(response);
                    int code = adJson.optInt("code");
                    String message = adJson.optString("message");
                    if (code == 1) {
                        adData = adJson.optJSONArray("data");
                        requestId = adJson.optString("requestId");
                        loop = adJson.optInt("loop");
                        if (loop == 1) {
                            // With loop, the walk starts at the saved counter: a saved 5 over two
                            // entries starts at entry 1 (5 % 2).
                            limit = AdStorage.getLimit(activity, advertId);
                            index = limit;
                        }
                        Logger.log("native-index", "" + limit);
                        if (adData == null || adData.length() == 0) {
                            errorCode = "";
                            errorMessage = "" + advertId + "'";
                            handler.sendEmptyMessage(1);
                            return;
                        }
                        // A non-empty list starts the walk on the handler's thread.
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
        // i runs from index to limit + length - 1, so each entry is tried at most once per load.
        // Example: length 2, limit 5: i = 5 tries entry 1; a failure resumes at 6 (entry 0), then
        // ends.
        for (int i = index; i < limit + length; i++) {
            JSONObject jsonObject = data.optJSONObject(i % length);
            this.index = i + 1;
            if (loop == 1) {
                // Saved before the attempt, so the next load starts after this entry however it
                // turns out.
                AdStorage.saveIndex(this.activity, this.advertId, this.index);
            }
            String agency = jsonObject.optString("advertisingAgency");
            String id = jsonObject.optString("key");
            switch (agency) {
                case "ks":
                    // Blank keys, disabled agencies and unknown names are skipped; the first load
                    // started stops the walk.
                    if (!TextUtils.isEmpty(id)&&AdConfig.ksEnabled) {
                        isFinished = true;
                        loadKs(id.trim());
                    }
                    break;
                case "gdt":
                    if (!TextUtils.isEmpty(id)&&AdConfig.gdtEnabled) {
                        isFinished = true;
                        loadGdt(id.trim());
                    }
                    break;
                case "csj":
                    if (!TextUtils.isEmpty(id)&&AdConfig.csjEnabled) {
                        isFinished = true;
                        loadCsj(id.trim());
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

}
