package adapi

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import app.main.AdEventReporter
import com.belvinex.ad.core.enums.AdPlatform
import com.bradelin.trailsense.main.TrailSenseApplication
import functions.NoArgFunction
import tracking.ResultCallback

/**
 * One ad network: its SDK's start and its ad loaders. [init] runs onDone once the start ends, however it ends.
 */
interface AdProvider {
    /**
     * Callers load ads only after init's onDone has run and isReady returned true.
     */
    fun splashAd(): SplashAd
    fun interstitialAd(): InterstitialAd
    fun rewardAd(): RewardAd
    /**
     * AdManager reads this only inside init's onDone, to choose between loading from this network
     * and skipping it.
     */
    fun isReady(): Boolean
    /**
     * onResult gets the platform, status, code and message of the start. onDone must run even when
     * the start fails, because AdManager's callers wait on it.
     */
    fun init(application: TrailSenseApplication, onDone: NoArgFunction, onResult: ResultCallback)
    fun getPlatform(): AdPlatform
}

/** Loads a splash ad into [container]; [onFailed] runs when there is none to show. */
interface SplashAd {
    /**
     * The same requestId goes with every event that this ad reports to listener.
     */
    fun load(context: Context, container: FrameLayout, requestId: String, listener: AdEventReporter, onFailed: NoArgFunction)
}

/**
 * Loads an interstitial and shows it over [activity]; [onFailed] runs when it fails or there is none to show; a close
 * is reported to [listener].
 */
interface InterstitialAd {
    fun load(activity: Activity, requestId: String, listener: AdEventReporter, onFailed: NoArgFunction)
}

/**
 * Loads a reward video and shows it over [activity]; [onFailed] runs when it fails or there is none to show; a close
 * is reported to [listener].
 */
interface RewardAd {
    fun load(activity: Activity, requestId: String, listener: AdEventReporter, onFailed: NoArgFunction)
}
