/*
 * Serializable value of flags, an Int list and an optional URL; every property has a default, so
 * input may leave out any of them.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class AdControlModel(
    val autoInterval: List<Int> = emptyList(),
    val autoEnable: Boolean = false,
    val enableTransition: Boolean = false,
    val enableFunction: Boolean = false,
    val enableLottie: Boolean = false,
    val lottieUrl: String? = null,
)
