/*
 * Translates splash show, click and close events into AdEventReporter calls tagged with the CSJ
 * platform, the loader's ad id and this request id.
 */
package ads

import app.main.AdEventReporter
import android.util.Log
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.belvinex.ad.core.enums.AdPlatform

/**
 * Forwards Pangle splash lifecycle to the reporting scheme.
 */
class CsjSplashEventListener(
    val listener: AdEventReporter,
    val adLoader: CsjSplashAdLoader,
    val requestId: String,
) : CSJSplashAd.SplashAdListener {
    override fun onSplashAdShow(ad: CSJSplashAd) {
        Log.d("TAds", "csj splash onSplashAdShow")
        listener.onAdShow(AdPlatform.CSJ, adLoader.adId, requestId)
        // If the mediation manager and its eCPM info are both present, a second report carries the
        // shown eCPM, with the info's own requestId passed as channel; otherwise nothing extra is
        // sent.
        ad.mediationManager?.showEcpm?.let {
            listener.onAdRequest(
                AdPlatform.CSJ,
                adLoader.adId,
                requestId,
                ecpm = it.ecpm,
                channel = it.requestId,
            )
        }
    }

    override fun onSplashAdClick(ad: CSJSplashAd) {
        Log.d("TAds", "csj splash onSplashAdClick")
        listener.onAdClick(AdPlatform.CSJ, adLoader.adId, requestId)
    }

    override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
        Log.d("TAds", "csj splash onSplashAdClose")
        listener.onAdClose(AdPlatform.CSJ, adLoader.adId, requestId)
        // Clearing the loader's reference on close drops the finished ad from the loader.
        adLoader.splashAd = null
    }
}
