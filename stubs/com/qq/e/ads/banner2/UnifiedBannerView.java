// Stand-in for the gdt ad SDK (ad services are not rebuilt here): a banner View that fills at
// once, reports exposure when attached to a window and a click when clicked.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import download.DownloadConfirmListener;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private DownloadConfirmListener downloadConfirmListener;
    private int refreshSeconds;
    private boolean loaded;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setBackgroundColor(0xFF1565C0);
        setOnClickListener(v -> {
            if (loaded) {
                listener.onADClicked();
            }
        });
    }

    /** Answers onADReceive or onNoAD at once. */
    public void loadAD() {
        AdError error = GDTAdSdk.checkLoad(posId);
        if (error != null) {
            loaded = false;
            listener.onNoAD(error);
            return;
        }
        loaded = true;
        exposed = false;
        listener.onADReceive();
        if (isAttachedToWindow()) {
            expose();
        }
    }

    /** Rotation interval in seconds; 0 turns rotation off. The stand-in never rotates. */
    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    private void expose() {
        if (loaded && !exposed) {
            exposed = true;
            listener.onADExposure();
        }
    }
}
