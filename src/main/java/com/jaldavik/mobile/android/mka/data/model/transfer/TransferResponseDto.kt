/*
 * Holds the reply to a transfer order as read by Gson, an order reference plus optional TAN
 * challenge data, and copies all four fields into the domain TransferResponse.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferResponse

data class TransferResponseDto(

    @SerializedName("orderReference")
    val orderReference: String,

    @SerializedName("challenge")
    val challenge: String?,

    @SerializedName("flickerCode")
    val flickerCode: String?,

    @SerializedName("tanInfoText")
    val tanInfoText: String?,

    ) {
    /**
     * Fields are copied without checks, so nulls pass through.
     */
    fun toDomainModel(): TransferResponse {
        return TransferResponse(
            orderReference = orderReference,
            challenge = challenge,
            flickerCode = flickerCode,
            tanInfoText = tanInfoText
        )
    }
}
