/*
 * Adapts the TTAdSdk to the AdProvider interface. It keeps the app id and three placement ids, and
 * hands out a new splash, interstitial or reward ad object per call, each bound to its own id.
 * init must run before ads load; it always calls onDone, and calls onResult once the SDK is ready
 * or has started.
 */
package ads;

import functions.NoArgFunction;
import tracking.ResultCallback;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bradelin.trailsense.main.TrailSenseApplication;
import com.belvinex.ad.core.enums.AdPlatform;
import com.belvinex.ad.core.enums.Status;

import adapi.AdProvider;
import adapi.InterstitialAd;
import adapi.RewardAd;
import adapi.SplashAd;

public final class CsjAdProvider implements AdProvider {
    public final String appId;
    public final String splashId;
    public final String interstitialId;
    public final String rewardId;

    public CsjAdProvider(String appId, String splashId, String interstitialId, String rewardId) {
        this.appId = appId;
        this.splashId = splashId;
        this.interstitialId = interstitialId;
        this.rewardId = rewardId;
    }

    @Override // adapi.AdProvider
    public final SplashAd splashAd() {
        // Each call builds a fresh object, so one request's state is not shared with the next.
        return new CsjSplashAdLoader(this.splashId);
    }

    @Override // adapi.AdProvider
    public final InterstitialAd interstitialAd() {
        return new CsjInterstitialAd(this.interstitialId);
    }

    @Override // adapi.AdProvider
    public final RewardAd rewardAd() {
        return new CsjRewardVideoAd(this.rewardId);
    }

    @Override // adapi.AdProvider
    public final boolean isReady() {
        return TTAdSdk.isSdkReady();
    }

    @Override // adapi.AdProvider
    public final void init(TrailSenseApplication application, final NoArgFunction onDone, final ResultCallback onResult) {
        // With no app id the SDK is never started; onDone runs but onResult is not called at all.
        if (appId == null || appId.length() == 0) {
            Log.d("TAds", "csj appId null");
            onDone.invoke();
        } else if (TTAdSdk.isSdkReady()) {
            Log.d("TAds", "csj sdk init isSdkReady");
            onDone.invoke();
            onResult.invoke(AdPlatform.CSJ, Status.SUCCESS, 0, null);
        } else {
            TTAdSdk.init(application, new TTAdConfig.Builder().appId(appId).useMediation(false).titleBarTheme(0).allowShowNotify(true).directDownloadNetworkType(new int[]{4, 3, 5, 6}).supportMultiProcess(false).customController(new CsjCustomController()).build());
            // start runs only after init has received the config; CsjInitCallback then fires both
            // callbacks.
            TTAdSdk.start(new CsjInitCallback(onDone, onResult));
        }
    }

    @Override // adapi.AdProvider
    public final AdPlatform getPlatform() {
        return AdPlatform.CSJ;
    }
}
