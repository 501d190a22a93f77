/*
 * Resolves an ad slot to a content page. load() posts the app key and slot id to the mapping
 * endpoint, and the reply's data array goes through the handler to parseAds, which starts a
 * KsAdAdapter content page for the first usable entry. Every failure is stored in errorCode and
 * errorMessage and then reported to the listener by handler message 1: network, parse, server
 * code, empty data or no usable entry. These fields are shared between load, the HTTP callback and
 * the handler, so one instance serves one load at a time.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.KsAdAdapter;
import callback.ContentPageCallback;
import common.AdConfig;
import common.AdReporter;
import common.HttpCallback;
import common.Logger;

public class FeedLoader {
    public Activity activity;
    public String advertId;
    public JSONArray ads;
    public String errorCode;
    public String errorMessage;
    public String requestId;

    public ContentPageCallback listener;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * created this loader. Message 1 reports the stored error and message 2 parses the stored ads.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listener.onError(errorCode, errorMessage);
                    break;
                case 2:
                    parseAds(ads);
                    break;
            }
        }
    };

    /**
     * Takes only the first entry whose agency is ks and whose key is non-empty, and only while KS
     * is enabled in AdConfig. Other agencies are skipped, and once loadKs is called no later entry
     * is tried.
     */
    public final void parseAds(JSONArray adarr) {
        int size = adarr.length();
        for (int i = 0; i < size; i++) {
            JSONObject js = adarr.optJSONObject(i);
            String type = js.optString("advertisingAgency");
            String key = js.optString("key");
            Logger.debug("videoContent--" + type, key);
            switch (type) {
                case "ks":
                    if (!TextUtils.isEmpty(key) && AdConfig.ksEnabled) {
                        loadKs(key.trim());
                        return;
                    }
                    break;
            }
        }
        // Reached when no entry qualified, for example when every entry names another agency.
        errorCode = "CJ-10004";
        errorMessage = "广告填充失败，请稍后尝试~";
        handler.sendEmptyMessage(1);
    }

    /**
     * @param advertId 广告位id
     */
    public void load(Activity act, String advertId, ContentPageCallback listener) {
        this.activity = act;
        this.advertId = advertId;
        this.listener = listener;
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", AdConfig.appKey);
        params.put("advertId", advertId);
        AdReporter.post(act, AdConfig.baseUrl + "/ad/mapping", params, new HttpCallback() {
            @Override
            public void onFailure(IOException e) {
                errorCode = "CJ-10001";
                errorMessage = e.getMessage();
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(String msg) {
                try {
                    JSONObject js = new JSONObject(msg);
                    int code = js.optInt("code");
                    String message = js.optString("message");
                    if (code == 1) {
                        ads = js.optJSONArray("data");
                        requestId = js.optString("requestId");
                        // Unlike the splash and reward loaders, this one also treats an empty data
                        // array as a configuration error (CJ-10003).
                        if (ads != null && ads.length() != 0) {
                            handler.sendEmptyMessage(2);
                        } else {
                            errorCode = "CJ-10003";
                            errorMessage = "联系开发人员检查配置,广告位id'" + advertId + "'";
                            handler.sendEmptyMessage(1);
                        }
                    }else{
                        // Any server code other than 1 is passed through with the server's
                        // message; for example, code 3 becomes CJ-3.
                        errorCode = "CJ-"+code;
                        errorMessage = message;
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorCode = "CJ-10002";
                    errorMessage = "数据解析失败";
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    public final void loadKs(String key){
        if(ksLoader == null)
            ksLoader = new KsAdAdapter();
        // The adapter is created once and reused by later loads on this instance.
        ksLoader.loadContentPage(activity,key,listener);
    }


    public KsAdAdapter ksLoader;
}
