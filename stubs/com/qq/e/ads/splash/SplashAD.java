// Stand-in for the gdt ad SDK (ad services are not rebuilt here): a splash ad that fills at
// once and shows as a plain coloured View which presents, is exposed and ends when attached.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import download.DownloadConfirmListener;

public class SplashAD {
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000L;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;
    private DownloadConfirmListener downloadConfirmListener;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    /** Loads without showing: answers onADLoaded or onNoAD at once. */
    public void fetchAdOnly() {
        AdError error = GDTAdSdk.checkLoad(posId);
        if (error != null) {
            loaded = false;
            listener.onNoAD(error);
            return;
        }
        loaded = true;
        listener.onADLoaded(System.currentTimeMillis() + EXPIRE_MILLIS);
    }

    /** Puts the loaded splash View into the container; does nothing without a loaded ad. */
    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        loaded = false;
        FrameLayout view = new FrameLayout(container.getContext());
        view.setBackgroundColor(0xFF2E7D32);
        view.setOnClickListener(v -> listener.onADClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                listener.onADPresent();
                listener.onADExposure();
                listener.onADDismissed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }
}
