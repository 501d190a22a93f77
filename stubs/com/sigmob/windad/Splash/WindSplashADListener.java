// Stand-in for the sig ad SDK (ad services are not rebuilt here): the callbacks of a splash ad.
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

/** Load result and display events of a splash ad. */
public interface WindSplashADListener {

    void onSplashAdSuccessPresent();

    void onSplashAdClicked();

    void onSplashClosed();

    void onSplashAdFailToLoad(WindAdError error, String placementId);

    void onSplashAdSuccessLoad();
}
