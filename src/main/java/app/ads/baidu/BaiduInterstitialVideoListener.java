package app.ads.baidu;

import app.main.AdEventReporter;

import android.util.Log;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.belvinex.ad.core.enums.AdPlatform;

import java.util.UUID;

/**
 * Forwards Baidu interstitial video events to the ad event callback; load failures go to the
 * holder, which is cleared when the ad closes.
 */
public final class BaiduInterstitialVideoListener implements FullScreenVideoAd.FullScreenVideoAdListener {
    public final AdEventReporter callback;
    public final BaiduInterstitialVideoAd holder;
    public final String slotId;

    public BaiduInterstitialVideoListener(AdEventReporter callback, BaiduInterstitialVideoAd holder, String slotId) {
        this.callback = callback;
        this.holder = holder;
        this.slotId = slotId;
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
    public void onAdClose(float v) {
        Log.d("TAds", "baidu interstitial video onAdClose");
        callback.onAdClose(AdPlatform.BAIDU, holder.unitId, slotId);
        holder.ad = null;
        holder.onFailed = () -> kotlin.Unit.INSTANCE;
    }

    @Override
    public void onAdFailed(String s) {
        Log.d("TAds", "baidu interstitial video onAdFailed:" + s);
        holder.onLoadFailed(0, s);
    }

    /**
     * The ad is shown as soon as it loads, then the load is reported.
     */
    @Override
    public void onAdLoaded() {
        Log.d("TAds", "baidu interstitial video onAdLoaded");
        BaiduInterstitialVideoAd current = holder;
        FullScreenVideoAd ad = current.ad;
        if (ad != null) {
            ad.show();
        }
        callback.onAdLoaded(AdPlatform.BAIDU, current.unitId, slotId);
    }

    /**
     * eCPM is reported only when the ad is still held and the SDK gives a level; each report gets
     * a fresh random id.
     */
    @Override
    public void onAdShow() {
        Log.d("TAds", "baidu interstitial video onAdShow");
        callback.onAdShow(AdPlatform.BAIDU, holder.unitId, slotId);
        FullScreenVideoAd ad = holder.ad;
        if (ad != null) {
            String ecpmLevel = ad.getECPMLevel();
            if (ecpmLevel != null) {
                callback.onAdRequest(AdPlatform.BAIDU, holder.unitId, slotId, ecpmLevel, UUID.randomUUID().toString());
            }
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        Log.d("TAds", "baidu interstitial video onVideoDownloadSuccess");
    }

    /**
     * A failed video download counts as a load failure.
     */
    @Override
    public void onVideoDownloadFailed() {
        Log.d("TAds", "baidu interstitial video onVideoDownloadFailed");
        holder.onLoadFailed(0, "onVideoDownloadFailed");
    }

    @Override
    public void onAdSkip(float v) {
        Log.d("TAds", "baidu interstitial video onAdSkip");
    }

    @Override
    public void onAdClick() {
        Log.d("TAds", "baidu interstitial video onAdClick");
        callback.onAdClick(AdPlatform.BAIDU, holder.unitId, slotId);
    }
}
