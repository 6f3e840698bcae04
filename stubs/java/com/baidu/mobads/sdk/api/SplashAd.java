// Stand-in for the Baidu ad SDK, which no registry serves: only the members the app calls. Ads "load" as a plain
// view and the callbacks fire on the main thread in the order the SDK fires them.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.StandInAdView;

/** A splash: loaded, then shown in a container; closed by Skip or after its countdown. */
public final class SplashAd {
    public static final long COUNTDOWN_MS = 5000;
    public static final String ECPM_LEVEL = "1000";
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private View view;
    private boolean dismissed;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        BDAdConfig.load(adPlaceId, listener::onAdFailed, () -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        view = StandInAdView.create(context, "Ad " + adPlaceId, "Skip", v -> listener.onAdClick(), v -> {
            listener.onAdSkip();
            dismiss();
        });
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        listener.onAdExposed();
        BDAdConfig.MAIN.postDelayed(this::dismiss, COUNTDOWN_MS);
    }

    private void dismiss() {
        if (dismissed) return;
        dismissed = true;
        listener.onAdDismissed();
    }

    public String getECPMLevel() {
        return ECPM_LEVEL;
    }

    public void destroy() {
        if (view != null) StandInAdView.remove(view);
    }
}
