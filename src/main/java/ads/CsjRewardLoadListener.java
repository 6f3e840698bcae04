/*
 * Handles the SDK's answer to a reward video load. An error goes back to the owning
 * CsjRewardVideoAd through reportFailure. A loaded ad is stored on that ad, given a
 * CsjRewardListener, and shown at once on the activity captured at construction.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.belvinex.ad.core.enums.AdPlatform;

import app.main.AdEventReporter;

public final class CsjRewardLoadListener implements TTAdNative.RewardVideoAdListener {
    public final AdEventReporter listener;
    public final String requestId;
    public final CsjRewardVideoAd rewardAd;
    public final Activity activity;

    public CsjRewardLoadListener(CsjRewardVideoAd rewardAd, AdEventReporter listener, String requestId, Activity activity) {
        this.rewardAd = rewardAd;
        this.listener = listener;
        this.requestId = requestId;
        this.activity = activity;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener, com.bytedance.sdk.openadsdk.TTAdNative.CommonListener
    public final void onError(int code, String message) {
        Log.d("TAds", "csj reward onError: " + message);
        this.rewardAd.reportFailure(code, message);
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public final void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
        Log.d("TAds", "csj reward onRewardVideoAdLoad");
        // Loaded is reported before the null check, so a null ad still produces onAdLoaded, then
        // null is stored and nothing is shown.
        this.listener.onAdLoaded(AdPlatform.CSJ, this.rewardAd.adId, this.requestId);
        this.rewardAd.rewardVideoAd = rewardVideoAd;
        if (rewardVideoAd != null) {
            rewardVideoAd.setRewardAdInteractionListener(new CsjRewardListener(this.listener, this.rewardAd, this.requestId));
        }
        // Shows whatever the field now holds, so display follows load directly with no separate
        // show call.
        TTRewardVideoAd loadedAd = this.rewardAd.rewardVideoAd;
        if (loadedAd != null) {
            loadedAd.showRewardVideoAd(this.activity);
        }
    }

    /**
     * The caching callbacks do nothing beyond the log, and display does not wait for caching.
     */
    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public final void onRewardVideoCached() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener
    public final void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
        Log.d("TAds", "csj reward onRewardVideoCached");
    }
}
