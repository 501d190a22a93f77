// Stand-in for the gdt ad SDK (ad services are not rebuilt here): a popup or full-screen
// interstitial that fills at once and plays straight through when shown.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import download.DownloadConfirmListener;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private DownloadConfirmListener downloadConfirmListener;
    private boolean loaded;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads a popup ad: answers onADReceive or onNoAD at once. */
    public void loadAD() {
        load();
    }

    /** Loads a full-screen ad: answers onADReceive or onNoAD at once. */
    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        AdError error = GDTAdSdk.checkLoad(posId);
        if (error != null) {
            loaded = false;
            listener.onNoAD(error);
            return;
        }
        loaded = true;
        listener.onADReceive();
    }

    /** Shows the popup ad: opened, exposure, closed. Does nothing without a loaded ad. */
    public void show(Activity activity) {
        if (!takeLoaded()) {
            return;
        }
        listener.onADOpened();
        listener.onADExposure();
        listener.onADClosed();
    }

    /** Plays the full-screen ad: opened, exposure, video start and complete, closed. */
    public void showFullScreenAD(Activity activity) {
        if (!takeLoaded()) {
            return;
        }
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
        listener.onADClosed();
    }

    private boolean takeLoaded() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        return true;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void close() {
        loaded = false;
    }

    /** Releases the ad; it cannot be shown afterwards. */
    public void destroy() {
        loaded = false;
        destroyed = true;
    }
}
