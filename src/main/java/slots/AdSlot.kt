package slots

import adapi.InterstitialAd
import adapi.SplashAd
import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import app.ads.baidu.BaiduInterstitialListener
import app.ads.baidu.BaiduSplashListener
import app.main.AdEventReporter
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.belvinex.ad.core.enums.AdPlatform
import functions.NoArgFunction

/**
 * A Baidu ad slot: [kind] 2 is the splash, 1 the express interstitial. [ad] holds the SDK's ad while it is shown;
 * [onLoadFailed] reports a failure once per load.
 */
class AdSlot(@JvmField val unitId: String?, val kind: Int) : SplashAd, InterstitialAd {
    /**
     * Null before a load and after a reported failure.
     */
    @JvmField
    var ad: Any? = null
    private var listener: AdEventReporter? = null
    private var requestId: String? = null
    private var onFailed: () -> Unit = {}
    /**
     * Lets onLoadFailed report only the first failure of a load; start clears it for the next one.
     */
    private var failed = false

    override fun load(context: Context, container: FrameLayout, requestId: String, listener: AdEventReporter, onFailed: NoArgFunction) {
        val id = start("splash", requestId, listener, onFailed) ?: return
        ad = com.baidu.mobads.sdk.api.SplashAd(context, id, BaiduSplashListener(this, listener, container, requestId))
            .also { it.load() }
    }

    override fun load(activity: Activity, requestId: String, listener: AdEventReporter, onFailed: NoArgFunction) {
        val id = start("interstitial", requestId, listener, onFailed) ?: return
        ad = ExpressInterstitialAd(activity, id)
            .also { it.setLoadListener(BaiduInterstitialListener(this, listener, requestId)); it.load() }
    }

    /** Readies a load of the [name]d ad and gives its slot id; without one, [onFailed] runs and there is none. */
    private fun start(name: String, requestId: String, listener: AdEventReporter, onFailed: () -> Unit): String? {
        // A null or empty unit id fails at once: onFailed runs, no onAdFail is sent and no state
        // changes.
        if (unitId.isNullOrEmpty()) {
            Log.d("TAds", "baidu $name not adId")
            onFailed()
            return null
        }
        // State is set only after the id check, so a rejected load leaves the previous listener
        // and callback in place.
        this.requestId = requestId
        this.listener = listener
        this.onFailed = onFailed
        failed = false
        return unitId
    }

    fun onLoadFailed(code: Int, message: String?) {
        // Reports, runs onFailed, then drops the ad; further calls before the next load do
        // nothing.
        if (failed) return
        failed = true
        listener?.onAdFail(AdPlatform.BAIDU, unitId, requestId, code, message)
        onFailed()
        ad = null
    }
}
