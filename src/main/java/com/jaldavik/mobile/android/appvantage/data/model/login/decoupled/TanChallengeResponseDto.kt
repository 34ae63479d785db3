/*
 * Holds a challenge response read by Gson and maps it, together with its nested metadata, to the
 * domain model.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login.decoupled

import com.google.gson.annotations.SerializedName

import sf.TanChallengeResponse

data class TanChallengeResponseDto(
    @SerializedName("message")
    val message: String?,
    @SerializedName("category")
    val category: String,
    @SerializedName("metadata")
    val metadata: TanChallengeResponseMetadataDto
) {
    /**
     * A null message becomes an empty string, and category passes through unchanged.
     */
    fun toDomainModel(): TanChallengeResponse =
        TanChallengeResponse(message ?: "", category, metadata.toDomainModel())
}
