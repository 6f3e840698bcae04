/*
 * Holds the Baidu app id and ad unit ids, creates a new ad object for each reward, splash or
 * interstitial request, and starts SDK initialisation. The initialized flag is cleared at the
 * start of init and set later by BaiduInitCallback when the SDK reports success or failure, so
 * isReady stays false until that callback arrives.
 */
package app.ads.baidu;

import tracking.ResultCallback;

import adapi.AdProvider;
import adapi.InterstitialAd;
import adapi.SplashAd;
import adapi.RewardAd;

import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bradelin.trailsense.main.TrailSenseApplication;
import com.belvinex.ad.core.enums.AdPlatform;

import slots.AdSlot;

import functions.NoArgFunction;

/**
 * Baidu ad provider: initialises the Baidu SDK with the configured app id and creates the ad
 * loaders for the configured unit ids.
 */
public final class BaiduAdProvider implements AdProvider {
    public final String appId;
    public final String splashId;
    public final String interstitialId;
    public final boolean useVideo;
    public final String rewardVideoId;
    /**
     * Shared with BaiduInitCallback, which writes it when the SDK reports its result; nothing else
     * in this class sets it to true.
     */
    public boolean initialized;

    public BaiduAdProvider(String appId, String splashId, String interstitialId, boolean useVideo, String rewardVideoId) {
        this.appId = appId;
        this.splashId = splashId;
        this.interstitialId = interstitialId;
        this.useVideo = useVideo;
        this.rewardVideoId = rewardVideoId;
    }

    @Override
    public boolean isReady() {
        return initialized;
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.BAIDU;
    }

    @Override
    public RewardAd rewardAd() {
        return new BaiduRewardVideoAd(rewardVideoId);
    }

    @Override
    public SplashAd splashAd() {
        return new AdSlot(splashId, 2);
    }

    @Override
    public InterstitialAd interstitialAd() {
        // With useVideo set, interstitials use the full-screen video loader; otherwise they fall
        // back to the generic slot.
        if (useVideo) {
            return new BaiduInterstitialVideoAd(interstitialId);
        }
        return new AdSlot(interstitialId, 1);
    }

    @Override
    public void init(TrailSenseApplication application, NoArgFunction onDone, ResultCallback onResult) {
        initialized = false;
        // A null or empty app id skips the SDK: onDone still runs so the caller is not left
        // waiting, but onResult is not called on this path.
        if (appId == null || appId.length() == 0) {
            Log.d("TAds", "baidu appId null");
            initialized = false;
            onDone.invoke();
            return;
        }
        BDAdConfig config = new BDAdConfig.Builder()
                .setAppsid(appId)
                .setBDAdInitListener(new BaiduInitCallback(this, onDone, onResult))
                .build(application);
        config.init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
    }
}
