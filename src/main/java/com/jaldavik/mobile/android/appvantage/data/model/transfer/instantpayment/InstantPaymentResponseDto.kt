/*
 * Holds the parsed instant payment response and turns it into the domain InstantPaymentResponse,
 * which is imported under the alias InstantPaymentResult.
 */
package com.jaldavik.mobile.android.appvantage.data.model.transfer.instantpayment

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment.InstantPaymentResponse as InstantPaymentResult

data class InstantPaymentResponseDto(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("executionStatusId") val executionStatusId: Int,
) {
    /**
     * Copies orderId and executionStatusId unchanged.
     */
    fun toDomainModel(): InstantPaymentResult = InstantPaymentResult(
        orderId = orderId,
        executionStatusId = executionStatusId,
    )
}
