package com.jaldavik.mobile.android.appvantage.data.model.tan

import com.google.gson.annotations.SerializedName

import sf.TanChallenge

data class TanChallengeResponseDto(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("orderReference")
    val orderReference: String,
    @SerializedName("challenge")
    val challenge: String?,
    @SerializedName("tanInfoText")
    val tanInfoText: String?,
    @SerializedName("tanMediumDescription")
    val tanMediumDescription: String?,
    @SerializedName("decoupled")
    val decoupled: DecoupledResponseDto?
) {

    /**
     * Passes the fields by position, so their order must match the TanChallenge constructor; a
     * null decoupled block stays null and is not converted.
     */
    fun toDomainModel(): TanChallenge {
        return TanChallenge(
            orderId,
            orderReference,
            challenge,
            tanInfoText,
            tanMediumDescription,
            decoupled?.toDomainModel()
        )
    }
}
