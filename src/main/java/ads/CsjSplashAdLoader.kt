/*
 * Requests a Pangle splash ad sized to the full physical screen and hands the result to
 * CsjSplashLoadListener, which also gets the container to render into. The loader keeps the
 * per-load request id, reporter, failure callback, loaded splash ad and a failed flag. Each load
 * resets these fields, and reportFailure uses the flag so a failure is reported only once per
 * load.
 */
package ads

import callbacks.SimpleCallback
import app.main.AdEventReporter
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.belvinex.ad.core.enums.AdPlatform
import adapi.SplashAd
import functions.NoArgFunction

/**
 * Pangle splash ad loader backed by `TTAdSdk`.
 */
@Suppress("DEPRECATION")
class CsjSplashAdLoader(@JvmField val adId: String?) : SplashAd {

    @JvmField
    var splashAd: CSJSplashAd? = null
    var failed = false
    lateinit var requestId: String
    var listener: AdEventReporter? = null
    var onFailed: NoArgFunction = SimpleCallback()

    override fun load(context: Context, container: FrameLayout, requestId: String, listener: AdEventReporter, onFailed: NoArgFunction) {
        // A null or empty id calls the passed onFailed at once and returns before any state is
        // stored or a request is made.
        if (adId.isNullOrEmpty()) {
            Log.d("TAds", "csj interstitial not adSlotId")
            onFailed()
            return
        }
        this.requestId = requestId
        this.listener = listener
        this.onFailed = onFailed
        // Resetting the flag lets a new load report its own failure even after an earlier load
        // failed.
        this.failed = false

        // The mediation slot asks for sound on and splash preloading.
        val mediationAdSlot = MediationAdSlot.Builder().setMuted(false)
        mediationAdSlot.setSplashPreLoad(true)
        val point = Point()
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getRealSize gives the full display in pixels, including system bars.
        manager.defaultDisplay.getRealSize(point)
        // Pixels are turned into dp and rounded to nearest: 1080 px at density 3.0 gives 360 + 0.5
        // = 360.5, truncated to 360.
        val expressViewWidth = (point.x / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        val expressViewHeight = (point.y / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        val adSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setExpressViewAcceptedSize(expressViewWidth.toFloat(), expressViewHeight.toFloat())
            .setImageAcceptedSize(point.x, point.y)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setMediationAdSlot(mediationAdSlot.build())
        // The third argument, 3500, is the timeout passed to loadSplashAd.
        TTAdSdk.getAdManager().createAdNative(context)
            .loadSplashAd(adSlot.build(), CsjSplashLoadListener(this, listener, requestId, onFailed, container), 3500)
    }

    fun reportFailure(errorCode: Int?, errorMessage: String?) {
        // The first call sets the flag, reports, runs onFailed and drops the ad; later calls for
        // the same load return here.
        if (failed) return
        failed = true
        listener?.onAdFail(AdPlatform.CSJ, adId, requestId, errorCode, errorMessage)
        onFailed()
        splashAd = null
    }
}
