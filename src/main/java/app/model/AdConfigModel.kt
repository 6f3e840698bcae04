/*
 * Serializable ad configuration with a master enable flag, per-network app IDs, optional settings
 * for each ad format (banners as a list), control settings and a splash priority list; every field
 * has a default, so absent keys decode to false or null.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serial name used for this class's descriptor and any polymorphic type tag,
 * regardless of its Kotlin package.
 */
@Serializable
@SerialName("com.belvinex.shared.data.model.AdConfigModel")
data class AdConfigModel(
  /** 是否启用 */
  val isEnable: Boolean = false,
  /** 穿山甲AppID */
  val csjAppId: String? = null,
  /** 优量汇AppID */
  val gdtAppId: String? = null,
  /** 百度AppID */
  val baiduAppId: String? = null,
  /** 开屏广告 */
  val splashAd: SplashAdModel? = null,
  /** 插屏广告 */
  val interstitialAd: InterstitialAdModel? = null,
  /** 激励广告 */
  val rewardVideoAd: RewardVideoAdModel? = null,
  /** 横幅广告 */
  val bannerAd: List<BannerAdModel>? = null,
  /** 信息流广告 */
  val feedAd: FeedAdModel? = null,
  /** 广告控制 */
  val adControl: AdControlModel? = null,
  /** 开屏广告加载优先级 */
  val splashPriority: List<SplashPriorityModel>? = null,
)
