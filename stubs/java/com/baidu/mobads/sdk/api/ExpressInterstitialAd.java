// Stand-in for the Baidu ad SDK, which no registry serves: only the members the app calls. Ads "load" as a plain
// view and the callbacks fire on the main thread in the order the SDK fires them.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import standin.StandInAdView;

/** An express interstitial: loaded, then shown over the activity until its Close button closes it. */
public final class ExpressInterstitialAd {
    private final Context context;
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean destroyed;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        BDAdConfig.load(adPlaceId, reason -> listener.onAdFailed(0, reason), listener::onADLoaded);
    }

    public void show() {
        if (destroyed) return;
        StandInAdView.showFullScreen((Activity) context, "Ad " + adPlaceId, listener::onAdClick, listener::onAdClose);
        listener.onADExposed();
    }

    public String getECPMLevel() {
        return SplashAd.ECPM_LEVEL;
    }

    public void destroy() {
        destroyed = true;
    }
}
