/*
 * Loads and shows a rewarded video by walking a server-supplied list of ad platforms until one
 * loads. load() fetches the slot mapping and posts handler message 2. tryAds then starts the first
 * usable platform loader and returns, and that loader answers through callback: onFailed posts
 * message 2 to resume after the tried entry, and onLoaded records the platform. show() then
 * dispatches to that platform's loader. When the list runs out, a supply loader is tried once if
 * full_padding is 1; otherwise CJ-10004 reaches the listener.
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

import ad.AdLoader;
import ad.AdManager;
import ad.GdtAdLoader;
import ad.KsAdAdapter;
import ad.SupAdManager;
import callback.RewardCallback;
import common.AdConfig;
import common.AdLoadCallback;
import common.AdReporter;
import common.HttpCallback;
import common.Logger;
import common.AdStorage;

/**
 *描述 激励视频
 */
public class RewardVideoLoader {
    public Activity activity;
    public RewardCallback listener;
    public JSONArray ads;
    public String requestId;
    public String advertId;
    /**
     * A value of 1 lets tryAds fall back to SupAdManager once the list is exhausted.
     */
    public int fullPadding;
    public int loop;//是否轮询，0不轮询，1轮询
    /**
     * An offset added to both the start and the end of the walk; it stays 0 unless loop is 1.
     */
    public int totalCount;
    /**
     * The absolute position of the next entry to try. It grows past the array length and is
     * reduced modulo size when used.
     */
    public int currentIndex;

    public String platform;
    public String errorCode;
    public String errorMessage;

    /**
     * Message 1 reports the stored error code and message 2 resumes tryAds at currentIndex, both
     * on the creating thread's looper.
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
     * Passed to every platform loader. A failed platform load posts message 2, which goes on with
     * the entry after the one just tried. onLoaded records which platform show() must
     * use.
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
     * True only after a platform reported the literal type destory through onLoaded.
     */
    public boolean isDestroyed(){
        return platform != null && !platform.equals("") && platform.equals("destory");
    }

    /**
     * @param advertId 广告位id
     */
    public void load(Activity act, String advertId,  RewardCallback listener) {
        // Resetting these on each load lets every load try the supply loader once and restart the
        // walk instead of continuing after the previous load's position.
        supplyRequested = false;
        this.activity = act;
        this.listener = listener;
        this.advertId = advertId;
        this.platform = "";
        totalCount=0;
        currentIndex=0;

        Logger.info("开始调用RewardVideo",advertId);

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
                Logger.debug("rewardvideo-http",msg);
                try {
                    JSONObject js = new JSONObject(msg);
                    int code = js.optInt("code");
                    String message = js.optString("message");
                    if (code == 1) {
                        ads = js.optJSONArray("data");
                        requestId = js.optString("requestId");
                        fullPadding = js.optInt("full_padding");
                        loop = js.optInt("loop");
                        // With loop on, the value from AdStorage.getLimit becomes both the offset
                        // and the start. The walk then begins at entry totalCount % size and still
                        // covers each entry once.
                        if(loop == 1){
                            totalCount = AdStorage.getLimit(act, advertId);
                            currentIndex = totalCount;
                        }
                        Logger.debug("rewardvideo-index",totalCount+"");

                        // As in SplashLoader, a missing data array is reported as CJ-10003.
                        if (ads != null) {
                            handler.sendEmptyMessage(2);
                        } else {
                            errorCode = "CJ-10003";
                            errorMessage = "联系开发人员检查配置,广告位id'" + advertId + "'";
                            handler.sendEmptyMessage(1);
                        }
                    }else{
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
     * Needs a prior onLoaded. The platform is cleared afterwards, so a second show without a new
     * load reports CJ-10005. A destory platform returns silently, and an unknown type shows
     * nothing but is still cleared.
     */
    public void show(Activity activity) {
        if ("destory".equals(platform)) {
            return;
        } else if (platform != null && !platform.equals("")) {
            switch (platform) {
                case "sig":
                    sigLoader.showRewardVideo(activity);
                    break;
                case "gdt":
                    gdtLoader.showRewardVideo(activity);
                    break;
                case "ks":
                    ksLoader.showRewardAd(activity);
                    break;
                case "csj":
                    csjLoader.showRewardVideo(activity);
                    break;
                case "sup":
                    this.supplyLoader.show(activity);
                    break;
            }
            platform = "";
        } else if (listener != null) {
            listener.onError("CJ-10005","请先确认load成功，再进行展示");
        }
    }

    /**
     * Set before loadSupply so that a supply failure, which posts message 2 and re-enters tryAds
     * past the end, ends in CJ-10004 instead of requesting supply again.
     */
    public boolean supplyRequested;
    /**
     * Walks from index up to totalCount + size - 1. Example: with size 3, totalCount 2 and index
     * 2, it tries i = 2, 3, 4, which are entries 2, 0, 1. If entry 2 starts loading and then
     * fails, message 2 calls tryAds(ads, 3) and the walk continues with entry 0. Entries with an
     * unknown agency, an empty key or a disabled platform are skipped.
     */
    public final void tryAds(JSONArray adarr,int index) {
        int size = adarr.length();
        for (int i = index; i < size + totalCount; i++) {
            JSONObject js = adarr.optJSONObject(i % size);
            // Advanced before the load starts, so that a failure callback resumes after this entry
            // rather than retrying it.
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
        // Reached when no entry started a load, including when a resumed walk already starts past
        // the end.
        if(fullPadding==1&&!supplyRequested){
            supplyRequested=true;
            Logger.debug("rewardvideo-Supply","Supply");
            loadSupply();
        }else{
            errorCode = "CJ-10004";
            errorMessage = "广告填充失败，请稍后尝试~";
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Each loader is created on first use and kept in a field, because show() later calls that
     * same instance. The argument order differs per adapter.
     */
    public final void loadGdt(String key) {
        if (gdtLoader == null)
            gdtLoader = new GdtAdLoader();
        gdtLoader.loadRewardVideo(activity, key,advertId, requestId, listener, callback);
    }

    public final void loadCsj(String key) {
        if (csjLoader == null)
            csjLoader = new AdLoader();
        csjLoader.loadRewardAd(activity, key,advertId, requestId, listener, callback);
    }

    public final void loadSig(String key) {
        if (sigLoader == null)
            sigLoader = new AdManager();
        sigLoader.loadRewardVideo(activity, requestId, key,advertId, listener, callback);
    }

    public final void loadKs(String key) {
        if (ksLoader == null)
            ksLoader = new KsAdAdapter();
        ksLoader.loadRewardAd(activity, requestId, key, advertId, listener, callback);
    }

    public final void loadSupply(){
        if(supplyLoader == null)
            supplyLoader = new SupAdManager();
        supplyLoader.load(activity,advertId,requestId,listener,callback);
    }

    public AdLoader csjLoader;
    public GdtAdLoader gdtLoader;
    public AdManager sigLoader;
    public KsAdAdapter ksLoader;
    public SupAdManager supplyLoader;
}
