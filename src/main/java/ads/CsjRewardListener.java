/*
 * Relays interaction events of a shown reward video to the AdEventReporter for the owning
 * CsjRewardVideoAd, using that ad's id and the request id fixed at construction. It shares the
 * rewardVideoAd field with CsjRewardLoadListener: the load listener sets it, onAdShow reads it for
 * the eCPM, and onAdClose clears it. Playback errors go back to the ad through reportFailure,
 * while reward, skip and completion callbacks only log.
 */
package ads;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.belvinex.ad.core.enums.AdPlatform;

import app.main.AdEventReporter;

public final class CsjRewardListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final AdEventReporter listener;
    public final CsjRewardVideoAd rewardAd;
    public final String requestId;

    public CsjRewardListener(AdEventReporter listener, CsjRewardVideoAd rewardAd, String requestId) {
        this.listener = listener;
        this.rewardAd = rewardAd;
        this.requestId = requestId;
    }

    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
    public final void onAdShow() {
        Log.d("TAds", "csj reward onAdShow");
        this.listener.onAdShow(AdPlatform.CSJ, this.rewardAd.adId, this.requestId);
        // This reads the shared field rather than a captured ad, so it must run before onAdClose
        // nulls it. A null video, mediation manager or show eCPM skips the onAdRequest report.
        TTRewardVideoAd rewardVideoAd = this.rewardAd.rewardVideoAd;
        if (rewardVideoAd != null) {
            MediationBaseManager mediationManager = rewardVideoAd.getMediationManager();
            if (mediationManager != null) {
                MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                if (showEcpm != null) {
                    this.listener.onAdRequest(AdPlatform.CSJ, this.rewardAd.adId, this.requestId, showEcpm.getEcpm(), showEcpm.getRequestId());
                }
            }
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
    public final void onAdVideoBarClick() {
        Log.d("TAds", "csj reward onAdVideoBarClick");
        this.listener.onAdClick(AdPlatform.CSJ, this.rewardAd.adId, this.requestId);
    }

    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
    public final void onAdClose() {
        Log.d("TAds", "csj reward onAdClose");
        this.listener.onAdClose(AdPlatform.CSJ, this.rewardAd.adId, this.requestId);
        // Clearing the field after the close report leaves the ad object with no video until the
        // next load stores one.
        this.rewardAd.rewardVideoAd = null;
    }

    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
    public final void onVideoError() {
        Log.d("TAds", "csj reward onVideoError");
        // A playback error carries no SDK code, so 0 is passed along with a fixed message.
        this.rewardAd.reportFailure(Integer.valueOf(0), "onVideoError");
    }

    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
    public final void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // Reward arrival is only logged: isRewardValid is not checked and no event reaches the
        // reporter.
        Log.d("TAds", "csj reward onRewardArrived");
    }

    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
    public final void onSkippedVideo() {
        Log.d("TAds", "csj reward onSkippedVideo");
    }

    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
    public final void onVideoComplete() {
        Log.d("TAds", "csj reward onVideoComplete");
    }

    @Override // com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
    public final void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
    }
}
