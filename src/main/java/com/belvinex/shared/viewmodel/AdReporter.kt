/*
 * Turns one ad's SDK callbacks into server reports. Each lifecycle callback maps to an AdStatus
 * and goes through report to AdViewModel.reportAdStatus, with the platform sent by its enum name.
 * The request callback goes to addEcpmReport instead. A close also runs onClose after the close
 * report.
 */
package com.belvinex.shared.viewmodel

import app.main.AdEventReporter
import com.belvinex.ad.core.enums.AdPlatform
import com.belvinex.ad.core.enums.AdType
import com.belvinex.shared.enums.AdStatus

/**
 * Reports the events of one ad of [adType] to the server through [viewModel]; [onClose] runs when the ad closes.
 */
class AdReporter(
    private val viewModel: AdViewModel,
    private val adType: AdType,
    private val onClose: () -> Unit = {},
) : AdEventReporter {
    // Only a failure fills value and source, with its code and message; every other event leaves
    // both null.
    private fun report(status: AdStatus, platform: AdPlatform, adId: String?, requestId: String?, value: Int? = null, source: String? = null) =
        viewModel.reportAdStatus(adType, status, value, source, adId, requestId, platform.name)

    override fun onAdLoaded(platform: AdPlatform, adId: String?, requestId: String?) = report(AdStatus.LOAD, platform, adId, requestId)

    override fun onAdShow(platform: AdPlatform, adId: String?, requestId: String?) = report(AdStatus.SHOW, platform, adId, requestId)

    override fun onAdClick(platform: AdPlatform, adId: String?, requestId: String?) = report(AdStatus.CLICK, platform, adId, requestId)

    override fun onAdClose(platform: AdPlatform, adId: String?, requestId: String?) {
        report(AdStatus.CLOSE, platform, adId, requestId)
        // Runs after the CLOSE report has been handed to the view model.
        onClose()
    }

    override fun onAdFail(platform: AdPlatform, adId: String?, requestId: String?, code: Int?, message: String?) =
        report(AdStatus.FAIL, platform, adId, requestId, code, message)

    // Sends eCPM and channel instead of a status, with the last argument always null.
    override fun onAdRequest(platform: AdPlatform, adId: String?, requestId: String?, ecpm: String?, channel: String?) =
        viewModel.addEcpmReport(ecpm, adId, channel, platform.name, requestId, null)
}
