package ads;

import callbacks.SimpleCallback;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import adapi.InterstitialAd;
import functions.NoArgFunction;
import app.main.AdEventReporter;

public final class CsjInterstitialAd implements InterstitialAd {
    public final String adId;
    public boolean failed;
    public NoArgFunction onFailed;
    public AdEventReporter listener;
    public String requestId;
    public TTFullScreenVideoAd videoAd;

    public CsjInterstitialAd(String adId) {
        this.adId = adId;
        // Default callback until load() supplies one.
        this.onFailed = new SimpleCallback();
    }

    @Override // adapi.InterstitialAd
    public final void load(Activity activity, String requestId, AdEventReporter listener, NoArgFunction onFailed) {
        String codeId = this.adId;
        // A null or empty ad id fails at once through the given callback. The earlier request id,
        // listener and callback are kept.
        if (codeId != null && codeId.length() != 0) {
            this.requestId = requestId;
            this.listener = listener;
            this.onFailed = onFailed;
            this.failed = false;
            // Loads the ad unmuted at 0.7 volume, with bid notification on.
            AdSlot build = new AdSlot.Builder().setCodeId(codeId).setOrientation(1).setSupportDeepLink(true).setAdLoadType(TTAdLoadType.LOAD).setMediationAdSlot(new MediationAdSlot.Builder().setMuted(false).setVolume(0.7f).setBidNotify(true).build()).build();
            // The result comes back through CsjFullScreenVideoListener, which receives this ad,
            // the listener, the request id and the activity.
            TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(build, new CsjFullScreenVideoListener(this, listener, requestId, activity));
            return;
        }
        Log.d("TAds", "csj interstitial not adId");
        onFailed.invoke();
    }
}
