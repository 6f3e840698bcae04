// Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: only the members the app calls. Ads "load" as a
// plain view and the callbacks fire on the main thread in the order the SDK fires them.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.StandInAdView;

/** A full-screen video: shown over the activity, closed by its Close button after the video. */
public final class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final String codeId;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        StandInAdView.showFullScreen(activity, "Ad " + codeId,
                () -> { if (listener != null) listener.onAdVideoBarClick(); },
                () -> {
                    // Close always counts as a finished video here, while the SDK calls
                    // onSkippedVideo when the viewer skips.
                    if (listener == null) return;
                    listener.onVideoComplete();
                    listener.onAdClose();
                });
        if (listener != null) listener.onAdShow();
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
