package app.ads

import android.app.Activity
import app.main.AdEventReporter

/** Loads an interstitial and shows it over [activity]; [onClose] runs when it ends or there is none. */
interface InterstitialAd {
    fun load(activity: Activity, requestId: String, listener: AdEventReporter, onClose: () -> Unit)
}

/** Loads a reward video and shows it over [activity]; [onClose] runs when it ends or there is none. */
interface RewardAd {
    fun load(activity: Activity, requestId: String, listener: AdEventReporter, onClose: () -> Unit)
}
