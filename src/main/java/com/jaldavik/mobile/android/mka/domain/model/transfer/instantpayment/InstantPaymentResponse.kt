/*
 * Holds a submitted instant payment's order id and numeric execution status.
 */
package com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment

data class InstantPaymentResponse(
    val orderId: String,
    val executionStatusId: Int
)
