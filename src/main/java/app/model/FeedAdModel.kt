package app.model

import kotlinx.serialization.Serializable

/**
 * 信息流广告数据
 *
 * @param isEnable 信息流总开关
 * @param csjAdId 穿山甲广告ID
 * @param gdtAdId 广点通广告ID
 */
@Serializable(with = FeedAdModelSerializer::class)
data class FeedAdModel(
    val isEnable: Boolean = false,
    val csjAdId: String? = null,
    val gdtAdId: String? = null
)
