/*
 * Bridges Baidu splash callbacks for one request to the AdEventReporter, tagged with the platform,
 * the slot's unit id and the requestId. The slot's untyped ad field holds the Baidu SplashAd,
 * which is shown in the given container once loaded, reported on exposure, and destroyed and
 * cleared on dismissal. The SDK failure and the cache failure both go to holder.onLoadFailed.
 */
package app.ads.baidu;

import app.main.AdEventReporter;

import android.util.Log;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.belvinex.ad.core.enums.AdPlatform;

import slots.AdSlot;

import java.util.UUID;

/**
 * Forwards Baidu splash events to the splash listener; the loaded ad is shown in the container and
 * destroyed when dismissed, load failures go to the holder.
 */
public final class BaiduSplashListener implements SplashInteractionListener {
    public final AdSlot holder;
    public final FrameLayout container;
    public final AdEventReporter listener;
    public final String requestId;

    public BaiduSplashListener(AdSlot holder, AdEventReporter listener, FrameLayout container, String requestId) {
        this.holder = holder;
        this.container = container;
        this.listener = listener;
        this.requestId = requestId;
    }

    @Override
    public void onAdClick() {
        Log.d("TAds", "baidu splash onAdClick");
        listener.onAdClick(AdPlatform.BAIDU, holder.unitId, requestId);
    }

    @Override
    public void onAdDismissed() {
        Log.d("TAds", "baidu splash onAdDismissed");
        listener.onAdClose(AdPlatform.BAIDU, holder.unitId, requestId);
        // AdSlot stores the ad without its Baidu type, so it is cast back here; any other type in
        // that field would throw ClassCastException.
        SplashAd ad = (SplashAd) holder.ad;
        if (ad != null) {
            // The ad is destroyed before the reference is dropped, and the later null lets
            // subsequent callbacks skip it.
            ad.destroy();
        }
        holder.ad = null;
    }

    @Override
    public void onADLoaded() {
        Log.d("TAds", "baidu splash onADLoaded");
        SplashAd ad = (SplashAd) holder.ad;
        if (ad != null) {
            // The splash is drawn into the container given at construction; if the slot has no ad,
            // nothing is shown but the load is still reported.
            ad.show(container);
        }
        listener.onAdLoaded(AdPlatform.BAIDU, holder.unitId, requestId);
    }

    @Override
    public void onAdFailed(String reason) {
        Log.d("TAds", "baidu splash onAdFailed reason: " + reason);
        holder.onLoadFailed(0, reason);
    }

    @Override
    public void onAdPresent() {
        Log.d("TAds", "baidu splash onAdPresent");
    }

    @Override
    public void onAdCacheSuccess() {
        Log.d("TAds", "baidu splash onAdCacheSuccess");
    }

    @Override
    public void onAdCacheFailed() {
        Log.d("TAds", "baidu splash onAdCacheFailed");
        // A cache failure is routed to the same failure path as onAdFailed, with code 0 and a
        // fixed reason.
        holder.onLoadFailed(0, "onAdCacheFailed");
    }

    @Override
    public void onLpClosed() {
        Log.d("TAds", "baidu splash onLpClosed");
    }

    @Override
    public void onAdExposed() {
        Log.d("TAds", "baidu splash onAdExposed");
        // The impression is reported on exposure rather than in onAdPresent, which is only logged.
        listener.onAdShow(AdPlatform.BAIDU, holder.unitId, requestId);
        SplashAd ad = (SplashAd) holder.ad;
        if (ad != null) {
            String ecpmLevel = ad.getECPMLevel();
            if (ecpmLevel != null) {
                listener.onAdRequest(AdPlatform.BAIDU, holder.unitId, requestId, ecpmLevel, UUID.randomUUID().toString());
            }
        }
    }

    @Override
    public void onAdSkip() {
        Log.d("TAds", "baidu splash onAdSkip");
    }
}
