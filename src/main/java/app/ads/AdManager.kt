package app.ads

import adapi.SplashAd
import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import app.ads.baidu.BaiduAdProvider
import app.main.AdEventReporter
import app.model.AdConfigModel
import callbacks.SimpleCallback
import com.belvinex.ad.core.enums.AdPlatform
import com.belvinex.ad.core.enums.AdType
import com.bradelin.trailsense.main.TrailSenseApplication
import ads.CsjAdProvider
import tracking.ResultCallback

/**
 * The ad networks of an ad config: builds each network's provider from the config's ids, starts its SDK and hands
 * out its loaders.
 */
class AdManager(private val application: TrailSenseApplication, config: AdConfigModel) {
    /**
     * An id is null when the config lacks that ad kind. Ids are fixed at construction, so a new
     * config needs a new AdManager.
     */
    val csj = CsjAdProvider(config.csjAppId, config.splashAd?.csjAdId, config.interstitialAd?.csjAdId, config.rewardVideoAd?.csjAdId)
    /**
     * baiduFullVideo is true only when the interstitial config exists and sets it to true.
     */
    val baidu = BaiduAdProvider(
        config.baiduAppId,
        config.splashAd?.baiduAdId,
        config.interstitialAd?.baiduAdId,
        config.interstitialAd?.baiduFullVideo == true,
        config.rewardVideoAd?.baiduAdId,
    )
    private val onResult = ResultCallback { platform, status, code, message ->
        Log.d("TAds", "$platform sdk init $status $code $message")
    }

    /**
     * Starts the platform's SDK, then runs [then] with whether it is ready; [then] runs once the start ends,
     * however it ends.
     */
    fun start(platform: AdPlatform, then: (Boolean) -> Unit) = when (platform) {
        // The when in start is exhaustive, so CSJ and BAIDU are the only platforms. Anything that
        // is not CSJ is therefore Baidu.
        AdPlatform.CSJ -> csj.init(application, SimpleCallback { then(csj.isReady()) }, onResult)
        AdPlatform.BAIDU -> baidu.init(application, SimpleCallback { then(baidu.isReady()) }, onResult)
    }

    /**
     * Shows the platform's splash ad in [container]; [onDone] runs when there is none to show.
     */
    fun showSplash(platform: AdPlatform, container: FrameLayout, requestId: String, reporter: AdEventReporter, onDone: () -> Unit) {
        // The SDK is started on every call. If it is not ready, the splash ends at once through
        // onDone.
        start(platform) { ready ->
            if (!ready) {
                onDone()
                return@start
            }
            val splash: SplashAd = if (platform == AdPlatform.CSJ) csj.splashAd() else baidu.splashAd()
            splash.load(container.context, container, requestId, reporter, SimpleCallback(onDone))
        }
    }

    /**
     * Shows an interstitial, or a reward video for [AdType.REWARD_VIDEO], over [activity] from the first network
     * of [platforms] whose SDK is ready; [onFailed] runs when no network is ready or its ad fails.
     */
    fun showAd(activity: Activity, platforms: List<String>, type: AdType, requestId: String, reporter: AdEventReporter, onFailed: () -> Unit) {
        // Names match without regard to case, and unknown names are dropped: ["csj", "foo"]
        // becomes [CSJ]. An empty or all-unknown list goes straight to onFailed.
        val order = platforms.mapNotNull { name -> AdPlatform.values().firstOrNull { it.name.equals(name, true) } }
        // Moves to the next network only when an SDK is not ready. If a ready network's ad fails,
        // onFailed runs and no other network is tried.
        fun next(index: Int) {
            // Past the last network, none of them was ready.
            if (index == order.size) return onFailed()
            start(order[index]) { ready ->
                when {
                    !ready -> next(index + 1)
                    order[index] == AdPlatform.CSJ && type == AdType.REWARD_VIDEO ->
                        csj.rewardAd().load(activity, requestId, reporter, SimpleCallback(onFailed))
                    order[index] == AdPlatform.CSJ -> csj.interstitialAd().load(activity, requestId, reporter, SimpleCallback(onFailed))
                    type == AdType.REWARD_VIDEO -> baidu.rewardAd().load(activity, requestId, reporter, SimpleCallback(onFailed))
                    else -> baidu.interstitialAd().load(activity, requestId, reporter, SimpleCallback(onFailed))
                }
            }
        }
        next(0)
    }
}
