package app.ads.baidu

import android.app.Activity
import android.util.Log
import adapi.RewardAd
import app.main.AdEventReporter
import com.baidu.mobads.sdk.api.RewardVideoAd
import com.belvinex.ad.core.enums.AdPlatform
import functions.NoArgFunction

internal class BaiduRewardVideoAd(@JvmField val unitId: String?) : RewardAd {
    @JvmField
    var ad: RewardVideoAd? = null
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
        // A missing or empty id skips the request but still invokes onFailed, so the caller moves
        // on.
        if (unitId.isNullOrEmpty()) {
            Log.d("TAds", "baidu reward video not adId")
            onFailed.invoke()
            return
        }
        this.requestId = requestId
        this.listener = listener
        this.onFailed = onFailed
        // Cleared on each load so onLoadFailed can report this load's failure after an earlier one
        // failed.
        failed = false
        ad = RewardVideoAd(activity, unitId, BaiduRewardVideoListener(listener, this, requestId))
            .also { it.load() }
    }

    // Reports the failure once with code 0, then releases the ad
    fun onLoadFailed(errorCode: Int?, message: String?) {
        // Later calls are ignored; onAdFail and onFailed run at most once per load.
        if (failed) {
            return
        }
        failed = true
        listener?.onAdFail(AdPlatform.BAIDU, unitId, requestId, 0, message)
        onFailed.invoke()
        ad = null
    }
}
