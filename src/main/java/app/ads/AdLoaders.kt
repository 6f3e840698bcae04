package app.ads

import android.app.Activity
import app.main.AdEventReporter

/** Loads an interstitial and shows it over [activity]; [onClose] runs when it fails or there is none; a close is reported to [listener]. */
interface InterstitialAd {
    fun load(activity: Activity, requestId: String, listener: AdEventReporter, onClose: () -> Unit)
}

/** Loads a reward video and shows it over [activity]; [onClose] runs when it fails or there is none; a close is reported to [listener]. */
interface RewardAd {
    fun load(activity: Activity, requestId: String, listener: AdEventReporter, onClose: () -> Unit)
}
