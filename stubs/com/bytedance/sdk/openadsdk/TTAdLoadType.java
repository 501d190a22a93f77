// Stand-in for the csj ad SDK (ad services are not rebuilt here).
// How a load is meant (preload or load for show); it does not change the stand-in's behaviour.
package com.bytedance.sdk.openadsdk;

/** Load type of an ad request. */
public enum TTAdLoadType {
    PRELOAD,
    LOAD
}
