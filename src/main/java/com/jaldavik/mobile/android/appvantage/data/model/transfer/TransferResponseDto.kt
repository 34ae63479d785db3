package com.jaldavik.mobile.android.appvantage.data.model.transfer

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
    val tanInfoText: String?

) {
    /**
     * Every nullable field passes through as it is, and none is given a default.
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
