package app.ads.baidu;

import app.main.AdEventReporter;

import android.util.Log;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.belvinex.ad.core.enums.AdPlatform;

import java.util.UUID;

/**
 * Forwards Baidu reward video events to the ad event callback; load failures go to the holder,
 * whose ad is cleared when it closes.
 */
public final class BaiduRewardVideoListener implements RewardVideoAd.RewardVideoAdListener {
    public final AdEventReporter callback;
    public final BaiduRewardVideoAd holder;
    public final String slotId;

    public BaiduRewardVideoListener(AdEventReporter callback, BaiduRewardVideoAd holder, String slotId) {
        this.callback = callback;
        this.holder = holder;
        this.slotId = slotId;
    }

    @Override
    public void playCompletion() {
        Log.d("TAds", "baidu reward_video playCompletion");
    }

    /**
     * Only the ad is cleared here; the holder keeps its other state.
     */
    @Override
    public void onAdClose(float v) {
        Log.d("TAds", "baidu reward_video onAdClose");
        callback.onAdClose(AdPlatform.BAIDU, holder.unitId, slotId);
        holder.ad = null;
    }

    @Override
    public void onAdFailed(String s) {
        Log.d("TAds", "baidu reward_video onAdFailed:" + s);
        holder.onLoadFailed(0, s);
    }

    /**
     * Shown immediately on load; the load is reported even if the ad reference is already null.
     */
    @Override
    public void onAdLoaded() {
        Log.d("TAds", "baidu reward_video onAdLoaded");
        BaiduRewardVideoAd frame = holder;
        RewardVideoAd ad = frame.ad;
        if (ad != null) {
            ad.show();
        }
        callback.onAdLoaded(AdPlatform.BAIDU, frame.unitId, slotId);
    }

    /**
     * eCPM is reported only when a level is present, each time with a new random id.
     */
    @Override
    public void onAdShow() {
        Log.d("TAds", "baidu reward_video onAdShow");
        callback.onAdShow(AdPlatform.BAIDU, holder.unitId, slotId);
        RewardVideoAd ad = holder.ad;
        if (ad != null) {
            String ecpmLevel = ad.getECPMLevel();
            if (ecpmLevel != null) {
                callback.onAdRequest(AdPlatform.BAIDU, holder.unitId, slotId, ecpmLevel, UUID.randomUUID().toString());
            }
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        Log.d("TAds", "baidu reward_video onVideoDownloadSuccess");
    }

    /**
     * A failed video download goes down the same path as a load failure.
     */
    @Override
    public void onVideoDownloadFailed() {
        Log.d("TAds", "baidu reward_video onVideoDownloadFailed");
        holder.onLoadFailed(0, "onVideoDownloadFailed");
    }

    @Override
    public void onAdSkip(float v) {
        Log.d("TAds", "baidu reward_video onAdSkip");
    }

    @Override
    public void onAdClick() {
        Log.d("TAds", "baidu reward_video onAdClick");
        callback.onAdClick(AdPlatform.BAIDU, holder.unitId, slotId);
    }

    @Override
    public void onRewardVerify(boolean b) {
        Log.d("TAds", "baidu reward_video onRewardVerify");
    }
}
