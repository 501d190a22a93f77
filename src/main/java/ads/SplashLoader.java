/*
 * Loads a splash ad by trying a server-supplied list of ad platforms in turn, then shows it in a
 * caller-supplied ViewGroup. load() stores the size and slot, fetches the mapping and posts
 * handler message 2. tryAds then starts the first usable platform, whose loader reports through
 * callback: onFailed resumes the walk after the tried entry, and onLoaded records the platform
 * that show() will use. Errors are stored in errorCode and errorMessage and delivered to the
 * listener by message 1. There is no supply fallback, so an exhausted list always ends in
 * CJ-10004.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.AdLoader;
import ad.AdManager;
import ad.GdtAdLoader;
import ad.KsAdAdapter;
import callback.SplashCallback;
import common.AdConfig;
import common.AdLoadCallback;
import common.AdReporter;
import common.HttpCallback;
import common.Logger;
import common.AdStorage;

public class SplashLoader {
    public Activity activity;
    public String advertId;
    /**
     * Passed only to the csj loader.
     */
    public int width, height;
    public JSONArray ads;
    public String requestId;
    public int loop; // 是否轮询。0.不轮询，1.轮询
    /**
     * An offset added to the start and end of the walk; it stays 0 unless loop is 1.
     */
    public int totalCount;
    public int currentIndex;// 当前脚标
    public String platform;
    public String errorCode;
    public String errorMessage;

    public SplashCallback listener;

    /**
     * Messages run on the looper of the thread that created the loader, so listener.onError and
     * each platform load start there.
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
                    tryAds(ads,currentIndex);
                    break;
            }
        }
    };

    /**
     * A failed platform load posts message 2, which tries the next entry. onLoaded
     * records the platform that show() will use.
     */
    public AdLoadCallback callback = new AdLoadCallback() {
        @Override
        public void onFailed() {
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onLoaded(String type) {
            platform = type;
        }
    };

    /**
     * True only when onLoaded reported the literal type destory.
     */
    public boolean isDestroyed() {
        return platform != null && !platform.equals("") && platform.equals("destory");
    }

    /**
     * @param advertId 广告位id
     */
    public void load(Activity act, String advertId, int width, int height, SplashCallback listener) {
        this.activity = act;
        this.advertId = advertId;
        this.listener = listener;
        this.width = width;
        this.height = height;
        // Clearing the platform makes show() report CJ-10005 until this load reaches onLoaded.
        this.platform = "";
        totalCount=0;
        currentIndex=0;
        Logger.info("开始调用Splash",advertId);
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
                Logger.debug("splash-http",msg);
                try {
                    JSONObject js = new JSONObject(msg);
                    int code = js.optInt("code");
                    String message = js.optString("message");
                    if (code == 1) {
                        ads = js.optJSONArray("data");
                        requestId = js.optString("requestId");
                        loop = js.optInt("loop");
                        // Example: if getLimit returns 5 and there are 3 entries, the walk tries i
                        // = 5, 6, 7, which are entries 2, 0, 1.
                        if(loop == 1){
                            totalCount = AdStorage.getLimit(act, advertId);
                            currentIndex = totalCount;
                        }
                        Logger.debug("splash-index",totalCount+"");
                        // An empty but present data array passes this check; with loop off, tryAds
                        // then finds nothing and reports CJ-10004.
                        if (ads != null) {
                            handler.sendEmptyMessage(2);
                        } else {
                            errorCode = "CJ-10003";
                            errorMessage = "联系开发人员检查配置,广告位id'" + advertId + "'";
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        Logger.debug("http-code",code+"--"+message);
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

    /**
     * Dispatches to the loader that loaded. The platform is cleared afterwards, so each load
     * allows one show and a second call reports CJ-10005.
     */
    public void show(ViewGroup group) {
        if ("destory".equals(platform)) {
            return;
        } else if (platform != null && !platform.equals("")) {
            switch (platform) {
                case "sig":
                    sigLoader.showSplash(group);
                    break;
                case "gdt":
                    gdtLoader.showSplash(group);
                    break;
                case "ks":
                    // The ks splash is shown by attaching its view instead of through a showSplash
                    // call.
                    ksLoader.attachFeedView(group);
                    break;
                case "csj":
                    csjLoader.showSplash(group);
                    break;
            }
            platform = "";
        } else if (listener != null) {
            listener.onError("CJ-10005","请先确认load成功，再进行展示");
        }
    }


    /**
     * Tries positions index through totalCount + size - 1, reading entry i % size. Each qualifying
     * entry starts one platform load and returns, leaving the rest for a later failure callback.
     */
    public final void tryAds(JSONArray adarr,int index) {
        int size = adarr.length();
        for (int i = index; i < totalCount + size; i++) {
            JSONObject js = adarr.optJSONObject(i % size);
            // Stored before the load starts, so that message 2 after a failure resumes at the next
            // position.
            currentIndex = i+1;
            if(loop == 1){
                AdStorage.saveIndex(activity,advertId,currentIndex);
            }
            String type = js.optString("advertisingAgency");
            String key = js.optString("key");
            switch (type) {
                case "sig":
                    if (!TextUtils.isEmpty(key) && AdConfig.sigEnabled) {
                        loadSig(key.trim());
                        return;
                    }
                    break;
                case "gdt":
                    if (!TextUtils.isEmpty(key) && AdConfig.gdtEnabled) {
                        loadGdt(key.trim());
                        return;
                    }
                    break;
                case "ks":
                    if (!TextUtils.isEmpty(key) && AdConfig.ksEnabled) {
                        loadKs(key.trim());
                        return;
                    }
                    break;
                case "csj":
                    if (!TextUtils.isEmpty(key) && AdConfig.csjEnabled) {
                        loadCsj(key.trim());
                        return;
                    }
                    break;
            }
        }
        // Reached when every remaining entry was skipped or had already failed.
        errorCode = "CJ-10004";
        errorMessage = "广告填充失败，请稍后尝试~";
        handler.sendEmptyMessage(1);
    }



    /**
     * Loaders are created once and kept, because show() must call the instance that loaded. Each
     * takes advertId, requestId and key in its own order.
     */
    public final void loadGdt(String key) {
        if (gdtLoader == null)
            gdtLoader = new GdtAdLoader();
        gdtLoader.loadSplash(activity, advertId, key, requestId, listener, callback);
    }

    public final void loadCsj(String key) {
        if (csjLoader == null)
            csjLoader = new AdLoader();
        // Only this platform receives the width and height given to load().
        csjLoader.loadSplashAd2(activity, advertId, requestId, key, width, height, listener, callback);
    }

    public final void loadSig(String key) {
        if (sigLoader == null)
            sigLoader = new AdManager();
        sigLoader.loadSplash(activity, advertId, requestId, key, listener, callback);
    }

    public final void loadKs(String key) {
        if (ksLoader == null)
            ksLoader = new KsAdAdapter();
        ksLoader.loadSplashAd(activity, advertId, requestId, key, listener, callback);
    }

    public AdLoader csjLoader;
    public GdtAdLoader gdtLoader;
    public AdManager sigLoader;
    public KsAdAdapter ksLoader;
}
