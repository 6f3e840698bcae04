/*
 * Handles the Pangle full-screen video load result for a CsjInterstitialAd holder. A successful
 * load reports the ad loaded, stores it on the holder, attaches a CsjInterstitialListener and
 * shows it at once on the given activity. An error marks the holder failed and reports through the
 * holder's own listener. The holder's failed flag and videoAd field are the state shared with that
 * holder.
 */
package ads

import android.app.Activity
import android.util.Log
import app.main.AdEventReporter
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.belvinex.ad.core.enums.AdPlatform

/**
 * Pangle full-screen video load callbacks for [CsjInterstitialAd]; shows the ad once loaded.
 */
class CsjFullScreenVideoListener(
    val adHolder: CsjInterstitialAd,
    val listener: AdEventReporter,
    val requestId: String,
    val activity: Activity,
) : TTAdNative.FullScreenVideoAdListener {
    override fun onError(errorCode: Int, errorMessage: String) {
        Log.d("TAds", "csj interstitial onError: $errorMessage")
        // Report the failure only once per load
        if (!adHolder.failed) {
            // The flag is set before reporting, so a second onError for the same load skips the
            // report and the onFailed callback.
            adHolder.failed = true
            adHolder.listener?.onAdFail(AdPlatform.CSJ, adHolder.adId, adHolder.requestId, errorCode, errorMessage)
            adHolder.onFailed()
            adHolder.videoAd = null
        }
    }

    override fun onFullScreenVideoCached() = Unit

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
        Log.d("TAds", "csj interstitial onFullScreenVideoCached")
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
        Log.d("TAds", "csj interstitial onFullScreenVideoAdLoad")
        listener.onAdLoaded(AdPlatform.CSJ, adHolder.adId, requestId)

        adHolder.videoAd = ad
        // The interaction listener is attached before showing, so show, click and close events
        // from this display reach the reporter.
        ad.setFullScreenVideoAdInteractionListener(
            CsjInterstitialListener(listener, adHolder, requestId),
        )
        adHolder.videoAd?.showFullScreenVideoAd(activity)
    }
}
