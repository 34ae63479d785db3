/*
 * Holds the order id and execution status id returned after submitting an instant payment, and
 * copies both unchanged into the domain response.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer.instantpayment

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentResponse

data class InstantPaymentResponseDto(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("executionStatusId")
    val executionStatusId: Int,
) {

    fun toDomainModel() = InstantPaymentResponse(
        orderId = orderId,
        executionStatusId = executionStatusId,
    )
}
