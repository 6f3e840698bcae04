package app.main

import com.belvinex.ad.core.enums.AdPlatform

/**
 * Where the ad loaders and their listeners report what an ad does: loaded, shown, clicked, closed or failed, and
 * its eCPM.
 */
interface AdEventReporter {
    fun onAdLoaded(platform: AdPlatform, adId: String?, requestId: String?)
    fun onAdShow(platform: AdPlatform, adId: String?, requestId: String?)
    fun onAdClick(platform: AdPlatform, adId: String?, requestId: String?)
    fun onAdClose(platform: AdPlatform, adId: String?, requestId: String?)
    /**
     * ecpm is passed on as the network supplies it. For Baidu it is the eCPM level, with a fresh
     * random id as channel.
     */
    fun onAdRequest(platform: AdPlatform, adId: String?, requestId: String?, ecpm: String?, channel: String?)
    fun onAdFail(platform: AdPlatform, adId: String?, requestId: String?, code: Int?, message: String?)
}
