package com.jaldavik.mobile.android.mka.coredata.model.tan

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.securitymethod.TanMethodDto
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanChallengeResponse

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
    @SerializedName("tanMediumName")
    val tanMediumName: String?,
    @SerializedName("decoupled")
    val decoupled: DecoupledResponseDto?,
    @SerializedName("version")
    val version: String?,
    @SerializedName("tanMethod")
    val tanMethod: TanMethodDto,
) {
    fun toDomainModel(): TanChallengeResponse {
        // The arguments are positional, so their order must match the TanChallengeResponse
        // constructor. A null decoupled value stays null, while tanMethod is always converted.
        return TanChallengeResponse(
            orderId,
            orderReference,
            challenge,
            tanInfoText,
            tanMediumDescription,
            decoupled?.toDomainModel(),
            tanMethod.toDomainModel(),
        )
    }
}
