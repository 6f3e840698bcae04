package app.main

import com.belvinex.ad.core.enums.AdPlatform

/**
 * Where the ad loaders and their listeners report what an ad does: loaded, shown, clicked, closed or failed, and
 * its eCPM. The listeners name the same events in other words; those forms are kept below.
 */
interface AdEventReporter {
    fun onAdLoaded(platform: AdPlatform, adId: String?, requestId: String?)
    fun onAdShow(platform: AdPlatform, adId: String?, requestId: String?)
    fun onAdClick(platform: AdPlatform, adId: String?, requestId: String?)
    fun onAdClose(platform: AdPlatform, adId: String?, requestId: String?)
    fun onAdRequest(platform: AdPlatform, adId: String?, requestId: String?, ecpm: String?, channel: String?)
    fun onAdFail(platform: AdPlatform, adId: String?, requestId: String?, code: Int?, message: String?)

    fun onAdLoad(platform: AdPlatform, adId: String?, requestId: String?) = onAdLoaded(platform, adId, requestId)
    fun onAdSuccess(platform: AdPlatform, adId: String?, requestId: String?) = onAdLoaded(platform, adId, requestId)
    fun reportLoaded(platform: AdPlatform, adId: String?, requestId: String?) = onAdLoaded(platform, adId, requestId)
    fun reportShow(platform: AdPlatform, adId: String?, requestId: String?) = onAdShow(platform, adId, requestId)
    fun reportClick(platform: AdPlatform, adId: String?, requestId: String?) = onAdClick(platform, adId, requestId)
    fun reportClose(platform: AdPlatform, adId: String?, requestId: String?) = onAdClose(platform, adId, requestId)
    fun reportEcpm(platform: AdPlatform, adId: String?, requestId: String?, ecpm: String?, channel: String?) =
        onAdRequest(platform, adId, requestId, ecpm, channel)
}
