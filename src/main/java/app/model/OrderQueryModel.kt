/*
 * Serializable result of an order lookup: payment success, pay time, price, device, and member
 * info, which may be absent.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable data class OrderQueryModel(
    val orderSn: String,
    val transactionSn: String,
    val isPaySuccess: Boolean,
    val payTime: Long,
    val price: Double,
    val deviceId: String,
    val memberInfo: MemberInfoModel? = null,

)
