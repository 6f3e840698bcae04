/*
 * Holds a master enable flag, three nullable ad ids and two Boolean options, serialized by
 * InterstitialAdModelSerializer.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable(with = InterstitialAdModelSerializer::class)
data class InterstitialAdModel(
    val isEnable: Boolean = false,
    val csjAdId: String? = null,
    val gdtAdId: String? = null,
    val gdtFull: Boolean = true,
    val baiduAdId: String? = null,
    val baiduFullVideo: Boolean = false,
)
