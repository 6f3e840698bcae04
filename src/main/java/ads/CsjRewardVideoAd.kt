/*
 * Loads a Pangle rewarded video for one ad code id and keeps the per-load state that
 * CsjRewardLoadListener reads and writes: request id, reporter, failure callback, loaded ad and a
 * failed flag.
 */
package ads

import callbacks.SimpleCallback
import android.app.Activity
import android.util.Log
import app.main.AdEventReporter
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.belvinex.ad.core.enums.AdPlatform
import adapi.RewardAd
import functions.NoArgFunction

class CsjRewardVideoAd(
    @JvmField
    val adId: String?,
) : RewardAd {
    var listener: AdEventReporter? = null
    var onFailed: NoArgFunction = SimpleCallback()
    lateinit var requestId: String
    @JvmField
    var rewardVideoAd: TTRewardVideoAd? = null
    var failed = false

    override fun load(
        activity: Activity,
        requestId: String,
        listener: AdEventReporter,
        onFailed: NoArgFunction,
    ) {
        // A null or empty id fails at once through the passed callback, leaving the stored fields
        // and the reporter untouched.
        if (adId.isNullOrEmpty()) {
            Log.d("TAds", "csj reward not adId")
            onFailed()
            return
        }
        // Fields are reset on every load, including failed, so a new request can report failure
        // again; requestId must be set here before reportFailure reads the lateinit value.
        this.requestId = requestId
        this.listener = listener
        this.onFailed = onFailed
        this.failed = false

        val adSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setOrientation(1)
            .build()
        // The result arrives asynchronously in CsjRewardLoadListener, which gets this holder so it
        // can store the ad or report failure.
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadRewardVideoAd(
                adSlot,
                CsjRewardLoadListener(this, listener, requestId, activity),
            )
    }

    /**
     * After the first call sets failed, later calls return early, so onFailed runs once per
     * load.
     */
    fun reportFailure(errorCode: Int?, errorMessage: String?) {
        if (failed) return
        failed = true
        listener?.onAdFail(AdPlatform.CSJ, adId, requestId, errorCode, errorMessage)
        onFailed()
        rewardVideoAd = null
    }
}
