/*
 * Shares the ad object with its AdSlot through loader.ad: onADLoaded shows it, onADExposed reads
 * its eCPM level, and onAdClose destroys it and clears the field. Every failure callback ends in
 * loader.onLoadFailed.
 */
package app.ads.baidu

import android.util.Log

import app.main.AdEventReporter

import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.belvinex.ad.core.enums.AdPlatform

import slots.AdSlot

import java.util.UUID

/**
 * The listener of the Baidu express interstitial (the slot of kind 1): it shows the ad once loaded, reports its
 * events to [listener] and its failures to [loader].
 */
class BaiduInterstitialListener(
    private val loader: AdSlot,
    private val listener: AdEventReporter,
    private val requestId: String,
) : ExpressInterstitialListener {

    override fun onADExposed() {
        Log.d("TAds", "baidu interstitial onADExposed")
        listener.onAdShow(AdPlatform.BAIDU, loader.unitId, requestId)
        // The cast allows null, so when the slot holds no ad only the show is reported, with no
        // eCPM.
        val interstitial = loader.ad as ExpressInterstitialAd?
        if (interstitial != null) {
            val level = interstitial.getECPMLevel()
            if (level != null) {
                // eCPM is reported only when the SDK gives a level. The channel argument is a new
                // random UUID on each exposure.
                listener.onAdRequest(AdPlatform.BAIDU, loader.unitId, requestId, level, UUID.randomUUID().toString())
            }
        }
    }

    override fun onADExposureFailed() {
        Log.d("TAds", "baidu interstitial onADExposureFailed")
        // The SDK gives no code here, so 0 is passed with the callback's name as the message;
        // onAdCacheFailed does the same.
        loader.onLoadFailed(0, "onADExposureFailed")
    }

    override fun onADLoaded() {
        Log.d("TAds", "baidu interstitial onADLoaded")
        (loader.ad as ExpressInterstitialAd?)?.show()
        listener.onAdLoaded(AdPlatform.BAIDU, loader.unitId, requestId)
    }

    override fun onAdCacheFailed() {
        Log.d("TAds", "baidu interstitial onAdCacheFailed")
        loader.onLoadFailed(0, "onAdCacheFailed")
    }

    override fun onAdCacheSuccess() {
        Log.d("TAds", "baidu interstitial onAdCacheSuccess")
    }

    override fun onAdClick() {
        Log.d("TAds", "baidu interstitial onAdClick")
        listener.onAdClick(AdPlatform.BAIDU, loader.unitId, requestId)
    }

    override fun onAdClose() {
        Log.d("TAds", "baidu interstitial onAdClose")
        listener.onAdClose(AdPlatform.BAIDU, loader.unitId, requestId)
        (loader.ad as ExpressInterstitialAd?)?.destroy()
        loader.ad = null
    }

    override fun onAdFailed(code: Int, message: String?) {
        Log.d("TAds", "baidu interstitial onAdFailed:$message")
        loader.onLoadFailed(code, message)
    }

    override fun onLpClosed() {
        Log.d("TAds", "baidu interstitial onLpClosed")
    }

    override fun onNoAd(code: Int, message: String?) {
        Log.d("TAds", "baidu interstitial onNoAd:$message")
        // No fill takes the same failure path as onAdFailed, with the SDK's code and message.
        loader.onLoadFailed(code, message)
    }
}
