package app.ads.baidu

import android.app.Activity
import android.util.Log
import adapi.InterstitialAd
import app.main.AdEventReporter
import com.baidu.mobads.sdk.api.FullScreenVideoAd
import com.belvinex.ad.core.enums.AdPlatform
import functions.NoArgFunction

internal class BaiduInterstitialVideoAd(@JvmField val unitId: String?) : InterstitialAd {
    @JvmField
    var ad: FullScreenVideoAd? = null
    var listener: AdEventReporter? = null
    lateinit var requestId: String
    var failed = false
    @JvmField
    var onFailed: () -> Unit = {}

    override fun load(
        activity: Activity,
        requestId: String,
        listener: AdEventReporter,
        onFailed: NoArgFunction,
    ) {
        // Without a slot id no request is made, but onFailed still runs so the caller is not left
        // waiting for an ad.
        if (unitId.isNullOrEmpty()) {
            Log.d("TAds", "baidu interstitial video not adSlotId")
            onFailed.invoke()
            return
        }
        this.requestId = requestId
        this.listener = listener
        this.onFailed = onFailed
        // Reset on every load so a failure of this load is reported even after an earlier load
        // failed.
        failed = false
        ad = FullScreenVideoAd(activity, unitId, BaiduInterstitialVideoListener(listener, this, requestId))
            .also { it.load() }
    }

    // Reports the failure once with code 0, then releases the ad and the listener
    fun onLoadFailed(errorCode: Int?, message: String?) {
        // A repeated call is ignored, so onAdFail and onFailed run at most once per load.
        if (failed) {
            return
        }
        failed = true
        listener?.onAdFail(AdPlatform.BAIDU, unitId, requestId, 0, message)
        onFailed.invoke()
        ad = null
        listener = null
    }
}
