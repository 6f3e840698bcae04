/*
 * Takes a splash ad from load through render into a given container. Load and render failures both
 * go to the owning CsjSplashAdLoader's reportFailure, with the SDK code and message or nulls when
 * the error is missing. Load success only logs, and the view is attached only after a successful
 * render. onFailed runs when the rendered ad or its view is missing.
 */
package ads;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.belvinex.ad.core.enums.AdPlatform;

import functions.NoArgFunction;
import app.main.AdEventReporter;

public final class CsjSplashLoadListener implements TTAdNative.CSJSplashAdListener {
    public final CsjSplashAdLoader splashLoader;
    public final AdEventReporter listener;
    public final String requestId;
    public final NoArgFunction onFailed;
    public final FrameLayout container;

    public CsjSplashLoadListener(CsjSplashAdLoader splashLoader, AdEventReporter listener, String requestId, NoArgFunction onFailed, FrameLayout container) {
        this.splashLoader = splashLoader;
        this.listener = listener;
        this.requestId = requestId;
        this.onFailed = onFailed;
        this.container = container;
    }

    @Override
    public final void onSplashLoadFail(CSJAdError error) {
        // A null error gives a null code and message, which are still logged and passed on.
        Integer code = error != null ? Integer.valueOf(error.getCode()) : null;
        String msg = error != null ? error.getMsg() : null;
        Log.d("TAds", "csj splash onSplashLoadFail：" + code + " " + msg);
        this.splashLoader.reportFailure(code, msg);
    }

    @Override
    public final void onSplashLoadSuccess(CSJSplashAd splashAd) {
        Log.d("TAds", "csj splash onSplashLoadSuccess");
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
        Integer code = error != null ? Integer.valueOf(error.getCode()) : null;
        String msg = error != null ? error.getMsg() : null;
        Log.d("TAds", "csj splash onSplashRenderFail：" + code + " " + msg);
        this.splashLoader.reportFailure(code, msg);
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd splashAd) {
        Log.d("TAds", "csj splash onSplashRenderSuccess");
        // onAdLoaded is reported before the ad is checked, so a null ad is counted as loaded and
        // then fails through onFailed.
        this.listener.onAdLoaded(AdPlatform.CSJ, this.splashLoader.adId, this.requestId);
        this.splashLoader.splashAd = splashAd;
        if (splashAd == null) {
            this.onFailed.invoke();
            return;
        }
        // The event listener gets the same reporter and request id, so later events match this
        // load.
        splashAd.setSplashAdListener(new CsjSplashEventListener(this.listener, this.splashLoader, this.requestId));
        CSJSplashAd currentAd = this.splashLoader.splashAd;
        View splashView;
        if (currentAd != null && (splashView = currentAd.getSplashView()) != null) {
            // Old children are cleared so the container holds only this splash view.
            this.container.removeAllViews();
            this.container.addView(splashView);
            return;
        }
        this.onFailed.invoke();
    }
}
