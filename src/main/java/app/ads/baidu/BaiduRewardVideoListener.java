/*
 * Bridges Baidu reward video callbacks for one request to the AdEventReporter, tagging each
 * forwarded event with the platform, the holder's unit id and the requestId. A load shows the ad
 * immediately, a show reports an impression followed by an eCPM-level event, and both the SDK
 * failure and the download failure go to holder.onLoadFailed. Skip, play completion and reward
 * verification are only logged.
 */
package app.ads.baidu;

import app.main.AdEventReporter;

import android.util.Log;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.belvinex.ad.core.enums.AdPlatform;

import java.util.UUID;

/**
 * Forwards Baidu reward video events to the ad event listener; load failures go to the holder,
 * whose ad is cleared when it closes.
 */
public final class BaiduRewardVideoListener implements RewardVideoAd.RewardVideoAdListener {
    public final AdEventReporter listener;
    public final BaiduRewardVideoAd holder;
    public final String requestId;

    public BaiduRewardVideoListener(AdEventReporter listener, BaiduRewardVideoAd holder, String requestId) {
        this.listener = listener;
        this.holder = holder;
        this.requestId = requestId;
    }

    @Override
    public void playCompletion() {
        Log.d("TAds", "baidu reward_video playCompletion");
    }

    @Override
    public void onAdClose(float playScale) {
        Log.d("TAds", "baidu reward_video onAdClose");
        listener.onAdClose(AdPlatform.BAIDU, holder.unitId, requestId);
        // Only the ad reference is cleared on close; unlike the interstitial listener, the
        // holder's failure callback is left as it is.
        holder.ad = null;
    }

    @Override
    public void onAdFailed(String reason) {
        Log.d("TAds", "baidu reward_video onAdFailed:" + reason);
        holder.onLoadFailed(0, reason);
    }

    @Override
    public void onAdLoaded() {
        Log.d("TAds", "baidu reward_video onAdLoaded");
        RewardVideoAd ad = holder.ad;
        if (ad != null) {
            // Loading and displaying are one step; if the holder's ad is already null nothing is
            // shown, but onAdLoaded is still reported.
            ad.show();
        }
        listener.onAdLoaded(AdPlatform.BAIDU, holder.unitId, requestId);
    }

    @Override
    public void onAdShow() {
        Log.d("TAds", "baidu reward_video onAdShow");
        listener.onAdShow(AdPlatform.BAIDU, holder.unitId, requestId);
        RewardVideoAd ad = holder.ad;
        if (ad != null) {
            String ecpmLevel = ad.getECPMLevel();
            if (ecpmLevel != null) {
                // Sent only when the SDK returns a non-null level; the last argument is a new
                // random UUID for each report.
                listener.onAdRequest(AdPlatform.BAIDU, holder.unitId, requestId, ecpmLevel, UUID.randomUUID().toString());
            }
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        Log.d("TAds", "baidu reward_video onVideoDownloadSuccess");
    }

    @Override
    public void onVideoDownloadFailed() {
        Log.d("TAds", "baidu reward_video onVideoDownloadFailed");
        holder.onLoadFailed(0, "onVideoDownloadFailed");
    }

    @Override
    public void onAdSkip(float playScale) {
        Log.d("TAds", "baidu reward_video onAdSkip");
    }

    @Override
    public void onAdClick() {
        Log.d("TAds", "baidu reward_video onAdClick");
        listener.onAdClick(AdPlatform.BAIDU, holder.unitId, requestId);
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        // The verification result is only logged, so no reward event reaches the reporter from
        // this listener.
        Log.d("TAds", "baidu reward_video onRewardVerify");
    }
}
