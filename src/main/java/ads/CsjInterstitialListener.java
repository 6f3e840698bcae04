/*
 * Relays show, click and close events of a full-screen video ad to the AdEventReporter. Each event
 * is tagged with the CSJ platform, the owning CsjInterstitialAd's ad id and the request id
 * captured at construction. It shares that ad's videoAd field: onAdShow reads it for the shown
 * eCPM and onAdClose clears it, so show must come before close for the eCPM to be reported.
 */
package ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.belvinex.ad.core.enums.AdPlatform;

import app.main.AdEventReporter;

public final class CsjInterstitialListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final AdEventReporter listener;
    public final CsjInterstitialAd interstitialAd;
    public final String requestId;

    public CsjInterstitialListener(AdEventReporter listener, CsjInterstitialAd interstitialAd, String requestId) {
        this.listener = listener;
        this.interstitialAd = interstitialAd;
        this.requestId = requestId;
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onAdVideoBarClick() {
        Log.d("TAds", "csj interstitial onAdVideoBarClick");
        this.listener.onAdClick(AdPlatform.CSJ, this.interstitialAd.adId, this.requestId);
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onAdClose() {
        Log.d("TAds", "csj interstitial onAdClose");
        this.listener.onAdClose(AdPlatform.CSJ, this.interstitialAd.adId, this.requestId);
        // The reference is dropped after the close report, so a later onAdShow on this ad finds no
        // video and skips the eCPM report.
        this.interstitialAd.videoAd = null;
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onAdShow() {
        MediationAdEcpmInfo showEcpm;
        Log.d("TAds", "csj interstitial onAdShow");
        this.listener.onAdShow(AdPlatform.CSJ, this.interstitialAd.adId, this.requestId);
        // The eCPM goes through onAdRequest only when the video, its mediation manager and the
        // show eCPM all exist; otherwise the show is reported alone.
        TTFullScreenVideoAd videoAd = this.interstitialAd.videoAd;
        if (videoAd != null) {
            MediationBaseManager mediationManager = videoAd.getMediationManager();
            if (mediationManager != null && (showEcpm = mediationManager.getShowEcpm()) != null) {
                this.listener.onAdRequest(AdPlatform.CSJ, this.interstitialAd.adId, this.requestId, showEcpm.getEcpm(), showEcpm.getRequestId());
            }
        }
    }

    /**
     * Skip and completion events are ignored, and nothing reaches the reporter.
     */
    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onSkippedVideo() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public final void onVideoComplete() {
    }
}
