/*
 * Splash ad settings: an enable flag that defaults to false, plus optional placement IDs for three
 * ad networks.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class SplashAdModel(
  /** 是否启用 */
  val isEnable: Boolean = false,
  /** 穿山甲广告代码位 */
  val csjAdId: String? = null,
  /** 优量汇广告代码位 */
  val gdtAdId: String? = null,
  /** 百度广告代码位 */
  val baiduAdId: String? = null,
)
