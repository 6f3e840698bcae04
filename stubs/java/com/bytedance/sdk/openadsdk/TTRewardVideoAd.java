// Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: only the members the app calls. Ads "load" as a
// plain view and the callbacks fire on the main thread in the order the SDK fires them.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.StandInAdView;

/** A reward video: shown over the activity; its Close button ends the video, grants the reward and closes. */
public final class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private final String codeId;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        StandInAdView.showFullScreen(activity, "Ad " + codeId,
                () -> { if (listener != null) listener.onAdVideoBarClick(); },
                () -> {
                    if (listener == null) return;
                    listener.onVideoComplete();
                    // This always reports a verified reward of 1 with an empty name, while the SDK
                    // reports the reward configured for the slot.
                    listener.onRewardVerify(true, 1, "", 0, null);
                    listener.onRewardArrived(true, 0, new Bundle());
                    listener.onAdClose();
                });
        if (listener != null) listener.onAdShow();
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
