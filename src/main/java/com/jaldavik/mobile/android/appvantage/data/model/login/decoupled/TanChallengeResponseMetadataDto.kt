/*
 * Maps a JSON object holding a push TAN challenge status and an authentication status, read
 * through Gson, into the domain metadata type.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login.decoupled

import com.google.gson.annotations.SerializedName

import sf.TanChallengeResponseMetadata

data class TanChallengeResponseMetadataDto(
    @SerializedName("pushTanChallengeStatus")
    val pushTanChallengeStatus: PushTanChallengeStatusDto,
    @SerializedName("authenticationStatus")
    val authenticationStatus: String
) {
    /**
     * Converts the nested status DTO through its own mapper, then passes the authentication string
     * unchanged.
     */
    fun toDomainModel(): TanChallengeResponseMetadata {
        return TanChallengeResponseMetadata(
            pushTanChallengeStatus.toDomainModel(),
            authenticationStatus
        )
    }
}
