/*
 * Bridges Baidu full-screen video callbacks for one interstitial request to the AdEventReporter,
 * tagging every forwarded event with the platform, the holder's unit id and this listener's
 * requestId. Loading shows the ad at once, showing reports an impression and then an eCPM-level
 * event, and both the SDK failure and the download failure go to holder.onLoadFailed. The holder's
 * ad and onFailed fields are shared state that this listener reads on load and show and resets on
 * close.
 */
package app.ads.baidu;

import app.main.AdEventReporter;

import android.util.Log;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.belvinex.ad.core.enums.AdPlatform;

import java.util.UUID;

/**
 * Forwards Baidu interstitial video events to the ad event listener; load failures go to the
 * holder, which is cleared when the ad closes.
 */
public final class BaiduInterstitialVideoListener implements FullScreenVideoAd.FullScreenVideoAdListener {
    public final AdEventReporter listener;
    public final BaiduInterstitialVideoAd holder;
    public final String requestId;

    public BaiduInterstitialVideoListener(AdEventReporter listener, BaiduInterstitialVideoAd holder, String requestId) {
        this.listener = listener;
        this.holder = holder;
        this.requestId = requestId;
    }

    @Override
    public void playCompletion() {
        Log.d("TAds", "baidu interstitial video playCompletion");
    }

    /**
     * Clears both the ad and its failure callback so the holder can load again without firing an old
     * callback.
     */
    @Override
    public void onAdClose(float playScale) {
        Log.d("TAds", "baidu interstitial video onAdClose");
        listener.onAdClose(AdPlatform.BAIDU, holder.unitId, requestId);
        holder.ad = null;
        // A no-op lambda returning Unit replaces the old callback rather than null, so later calls
        // to onFailed stay valid.
        holder.onFailed = () -> kotlin.Unit.INSTANCE;
    }

    @Override
    public void onAdFailed(String reason) {
        Log.d("TAds", "baidu interstitial video onAdFailed:" + reason);
        holder.onLoadFailed(0, reason);
    }

    @Override
    public void onAdLoaded() {
        Log.d("TAds", "baidu interstitial video onAdLoaded");
        FullScreenVideoAd ad = holder.ad;
        // The ad may already be null, for example after onAdClose reset the holder; the loaded
        // event is reported either way.
        if (ad != null) {
            ad.show();
        }
        listener.onAdLoaded(AdPlatform.BAIDU, holder.unitId, requestId);
    }

    @Override
    public void onAdShow() {
        Log.d("TAds", "baidu interstitial video onAdShow");
        listener.onAdShow(AdPlatform.BAIDU, holder.unitId, requestId);
        FullScreenVideoAd ad = holder.ad;
        if (ad != null) {
            // The eCPM level is reported only when the SDK supplies one, and each report gets a
            // fresh random UUID of its own, separate from requestId.
            String ecpmLevel = ad.getECPMLevel();
            if (ecpmLevel != null) {
                listener.onAdRequest(AdPlatform.BAIDU, holder.unitId, requestId, ecpmLevel, UUID.randomUUID().toString());
            }
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        Log.d("TAds", "baidu interstitial video onVideoDownloadSuccess");
    }

    @Override
    public void onVideoDownloadFailed() {
        Log.d("TAds", "baidu interstitial video onVideoDownloadFailed");
        // A failed video download counts as a load failure, with code 0 and a fixed reason string.
        holder.onLoadFailed(0, "onVideoDownloadFailed");
    }

    @Override
    public void onAdSkip(float playScale) {
        Log.d("TAds", "baidu interstitial video onAdSkip");
    }

    @Override
    public void onAdClick() {
        Log.d("TAds", "baidu interstitial video onAdClick");
        listener.onAdClick(AdPlatform.BAIDU, holder.unitId, requestId);
    }
}
