// Stand-in for the Baidu ad SDK, which no registry serves: only the members the app calls. Ads "load" as a plain
// view and the callbacks fire on the main thread in the order the SDK fires them.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onADExposed();

    void onADExposureFailed();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String message);

    void onNoAd(int code, String message);

    void onLpClosed();
}
