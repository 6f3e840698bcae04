package app.ads.baidu

import android.util.Log

import app.main.AdEventReporter

import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.belvinex.ad.core.enums.AdPlatform

import slots.AdSlot

import java.util.UUID

/**
 * The listener of the Baidu express interstitial (the slot of kind 1): kind 10 of the helpers that
 * app/ads/ui/MixedHelper.kt holds.
 */
class BaiduInterstitialListener : ExpressInterstitialListener {

    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    val kind: Int

    /**
     * Kind 10. Note that tertiary is the reporter and secondary is the tag.
     */
    constructor(loader: AdSlot, listener: AdEventReporter, tag: String) {
        kind = 10
        this.primary = loader
        this.tertiary = listener
        this.secondary = tag
    }

    override fun onADExposed() {
        Log.d("TAds", "baidu interstitial onADExposed")
        val loader = primary as AdSlot
        val platform = AdPlatform.BAIDU
        (tertiary as AdEventReporter).onAdShow(platform, loader.unitId as String, secondary as String)
        val interstitial = loader.ad as ExpressInterstitialAd?
        if (interstitial != null) {
            // The request is reported only when the ad supplies an eCPM level. Each report gets a
            // new random id.
            val level = interstitial.getECPMLevel()
            if (level != null) {
                val requestId = UUID.randomUUID().toString()
                (tertiary as AdEventReporter).onAdRequest(platform, loader.unitId as String, secondary as String, level, requestId)
            }
        }
    }

    override fun onADExposureFailed() {
        Log.d("TAds", "baidu interstitial onADExposureFailed")
        (primary as AdSlot).onLoadFailed(0, "onADExposureFailed")
    }

    override fun onADLoaded() {
        Log.d("TAds", "baidu interstitial onADLoaded")
        // The ad is shown as soon as it loads, before success is reported.
        val loader = primary as AdSlot
        (loader.ad as ExpressInterstitialAd?)?.show()
        (tertiary as AdEventReporter).onAdLoaded(AdPlatform.BAIDU, loader.unitId as String, secondary as String)
    }

    override fun onAdCacheFailed() {
        Log.d("TAds", "baidu interstitial onAdCacheFailed")
        (primary as AdSlot).onLoadFailed(0, "onAdCacheFailed")
    }

    override fun onAdCacheSuccess() {
        Log.d("TAds", "baidu interstitial onAdCacheSuccess")
    }

    override fun onAdClick() {
        Log.d("TAds", "baidu interstitial onAdClick")
        val loader = primary as AdSlot
        (tertiary as AdEventReporter).onAdClick(AdPlatform.BAIDU, loader.unitId as String, secondary as String)
    }

    override fun onAdClose() {
        Log.d("TAds", "baidu interstitial onAdClose")
        val loader = primary as AdSlot
        (tertiary as AdEventReporter).onAdClose(AdPlatform.BAIDU, loader.unitId as String, secondary as String)
        (loader.ad as ExpressInterstitialAd?)?.destroy()
        // Clearing the reference stops later callbacks from showing or destroying an ad that was
        // already destroyed.
        loader.ad = null
    }

    override fun onAdFailed(code: Int, message: String?) {
        Log.d("TAds", "baidu interstitial onAdFailed:$message")
        (primary as AdSlot).onLoadFailed(code, message)
    }

    override fun onLpClosed() {
        Log.d("TAds", "baidu interstitial onLpClosed")
    }

    override fun onNoAd(code: Int, message: String?) {
        Log.d("TAds", "baidu interstitial onNoAd:$message")
        (primary as AdSlot).onLoadFailed(code, message)
    }
}
