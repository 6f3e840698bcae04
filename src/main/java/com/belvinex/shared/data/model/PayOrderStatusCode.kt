package com.belvinex.shared.data.model

/**
 * The state of a pay order as the store shows it: [code] 200 is a paid order, [message] what the user is told.
 */
enum class PayOrderStatusCode(val code: Int, val message: String) {
    /**
     * Only code 200 counts as a paid order.
     */
    TRADE_SUCCESS(200, "Payment received"),
    WAIT_BUYER_PAY(201, "The order has not been paid"),
}
