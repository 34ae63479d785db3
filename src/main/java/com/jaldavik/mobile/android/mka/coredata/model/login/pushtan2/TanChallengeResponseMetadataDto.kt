package com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.decoupled.DecoupledPushTanChallengeStatusDto
import com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.zas.ZasPayloadDto
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.TanChallengeResponseMetadata

data class TanChallengeResponseMetadataDto(
    @SerializedName("pushTanChallengeStatus")
    val pushTanChallengeStatus: DecoupledPushTanChallengeStatusDto?,

    @SerializedName("zasPayload")
    val zasPayload: ZasPayloadDto?,

    @SerializedName("authenticationStatus")
    val authenticationStatus: String,
) {
    /**
     * Each nested DTO is converted only when present; a null one stays null in the domain metadata
     * instead of raising an error.
     */
    fun toDomainModel() = TanChallengeResponseMetadata(
        pushTanChallengeStatus = pushTanChallengeStatus?.toDomainModel(),
        zasPayload = zasPayload?.toDomainModel(),
        authenticationStatus = authenticationStatus,
    )
}
