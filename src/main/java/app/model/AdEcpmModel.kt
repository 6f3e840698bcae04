package app.model

import kotlinx.serialization.Serializable

/**
 * The eCPM of one shown ad, as reported to the server (see [AdEcpmModelSerializer]).
 */
@Serializable(with = AdEcpmModelSerializer::class)
data class AdEcpmModel(
    val sdkName: String?,
    val slotId: String?,
    val ecpm: String?,
    val reqBiddingType: Int = 0,
    val requestId: String?,
    val ritType: String?,
    val adRequestId: String?,
) {
    // Used when deserializing; the serializer passes the mask of the fields it read
    constructor(
        seen: Int, sdkName: String?, slotId: String?, ecpm: String?, reqBiddingType: Int,
        requestId: String?, ritType: String?, adRequestId: String?,
    ) : this(sdkName, slotId, ecpm, reqBiddingType, requestId, ritType, adRequestId)
}
