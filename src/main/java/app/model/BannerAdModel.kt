package app.model

import kotlinx.serialization.Serializable

/**
 * Banner广告 数据模型
 */
@Serializable
data class BannerAdModel(
    // 是否启用此广告
    val isEnable: Boolean = false,
    // 穿山甲广告位ID
    val csjAdId: String? = null,
    // 广点通广告位ID
    val gdtAdId: String? = null,
    // 广告尺寸
    val size: String,
    // 轮播间隔
    val carouselInterval: Int = 15000,
)
