package report

import kotlinx.serialization.Serializable

/**
 * One ad event sent to the server.
 */
@Serializable
data class AdStatusReportModel(
    val adType: String,
    val adStatus: Int,
    val adValue: Int,
    val adSource: String?,
    val adUnit: String?,
    val requestId: String?,
    val adPlatform: String,
)
