/*
 * Serializable reward-video ad settings; every field has a default, so any key may be missing when
 * decoding.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class RewardVideoAdModel(
    val csjAdId: String? = null,
    val gdtAdId: String? = null,
    val baiduAdId: String? = null,
    val isEnable: Boolean = false
)
