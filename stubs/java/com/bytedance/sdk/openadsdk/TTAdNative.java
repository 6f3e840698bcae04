// Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: only the members the app calls. Ads "load" as a
// plain view and the callbacks fire on the main thread in the order the SDK fires them.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdNative {
    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    static final int ERROR_NOT_READY = 40000;
    static final int ERROR_CODE_ID = 40006;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Ids of the network are digits; anything else is refused as the SDK refuses an unknown id. */
    static boolean isId(String id) {
        return id != null && !id.isEmpty() && id.chars().allMatch(Character::isDigit);
    }

    private static String refusal(String codeId) {
        return !TTAdSdk.isSdkReady() ? "sdk not ready" : isId(codeId) ? null : "code id invalid: " + codeId;
    }

    /**
     * This stub ignores timeoutMs and builds the splash at once with no network request; the real
     * SDK fetches the ad over the network and reports a load failure when that takes longer than
     * the timeout.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        TTAdSdk.MAIN.post(() -> {
            String refusal = refusal(slot.codeId);
            if (refusal != null) {
                listener.onSplashLoadFail(new CSJAdError(TTAdSdk.isSdkReady() ? ERROR_CODE_ID : ERROR_NOT_READY, refusal));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, slot.codeId);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTAdSdk.MAIN.post(() -> {
            String refusal = refusal(slot.codeId);
            if (refusal != null) {
                listener.onError(TTAdSdk.isSdkReady() ? ERROR_CODE_ID : ERROR_NOT_READY, refusal);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.codeId);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTAdSdk.MAIN.post(() -> {
            String refusal = refusal(slot.codeId);
            if (refusal != null) {
                listener.onError(TTAdSdk.isSdkReady() ? ERROR_CODE_ID : ERROR_NOT_READY, refusal);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}
