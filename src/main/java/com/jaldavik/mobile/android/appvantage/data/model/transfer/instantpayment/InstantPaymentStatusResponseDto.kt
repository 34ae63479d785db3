/*
 * Parses an instant payment's execution status and wraps it in the domain
 * InstantPaymentStatusResponse, aliased here as InstantPaymentStatus.
 */
package com.jaldavik.mobile.android.appvantage.data.model.transfer.instantpayment

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentStatusResponse as InstantPaymentStatus

data class InstantPaymentStatusResponseDto(
    @SerializedName("executionStatusId") val executionStatusId: Int,
) {
    /**
     * Passes the status id positionally as the only constructor argument.
     */
    fun toDomainModel(): InstantPaymentStatus = InstantPaymentStatus(executionStatusId)
}
