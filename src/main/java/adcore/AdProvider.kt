package adcore

import adapi.SplashAd
import app.ads.InterstitialAd
import app.ads.RewardAd
import com.belvinex.ad.core.enums.AdPlatform
import com.bradelin.trailsense.main.TrailSenseApplication
import functions.NoArgFunction
import tracking.ResultCallback

/**
 * One ad network, in the form of the Baidu provider: [init] runs onDone once the start ends, however it ends;
 * [createRewardAd] gives its splash loader.
 */
interface AdProvider {
    fun isInitialized(): Boolean
    fun getPlatform(): AdPlatform
    fun createRewardVideoAd(): RewardAd
    fun createRewardAd(): SplashAd
    fun createInterstitialAd(): InterstitialAd
    fun init(application: TrailSenseApplication, onDone: NoArgFunction, onResult: ResultCallback)
}
