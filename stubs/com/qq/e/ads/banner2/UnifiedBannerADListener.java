// Stand-in for the gdt ad SDK (ad services are not rebuilt here): banner ad callbacks.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADLeftApplication();

    void onADExposure();

    void onADReceive();

    void onADClosed();

    void onADClicked();
}
