// Stand-in for the sig ad SDK (ad services are not rebuilt here): the options the SDK is
// started with.
package com.sigmob.windad;

/** App id, app key and one boolean option for starting the SDK. */
public class WindAdOptions {

    final String appId;
    final String appKey;
    final boolean option;

    public WindAdOptions(String appId, String appKey, boolean option) {
        this.appId = appId;
        this.appKey = appKey;
        this.option = option;
    }
}
