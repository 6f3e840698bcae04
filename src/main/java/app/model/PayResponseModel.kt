/*
 * Serializable payment response: order number, pay information and payment method, all required
 * strings.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class PayResponseModel(
    val payInfo: String,
    val orderSn: String,
    val payMethod: String,
)
