package app.model

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so an empty object decodes to a config with nothing set.
 */
@Serializable(with = AppConfigModelSerializer::class)
data class AppConfigModel(val adConfig: AdConfigModel? = null, val memberInfo: MemberInfoModel? = null) {
    // Used when deserializing; bits of `seen` mark the fields present in the input
    constructor(seen: Int, adConfig: AdConfigModel?, memberInfo: MemberInfoModel?) : this(
        if ((seen and 1) == 0) null else adConfig,
        if ((seen and 2) == 0) null else memberInfo,
    )
}
