/*
 * Wraps the execution status id from an instant payment status response and copies it unchanged
 * into the domain model.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer.instantpayment

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentStatusResponse

data class InstantPaymentStatusResponseDto(
    @SerializedName("executionStatusId")
    val executionStatusId: Int,
) {
    fun toDomainModel() = InstantPaymentStatusResponse(
        executionStatusId = executionStatusId,
    )
}
