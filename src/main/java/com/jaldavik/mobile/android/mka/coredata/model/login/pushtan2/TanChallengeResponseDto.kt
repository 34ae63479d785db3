package com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.TanChallengeResponse

data class TanChallengeResponseDto(
    @SerializedName("message")
    val message: String?,

    @SerializedName("category")
    val category: String,

    @SerializedName("metadata")
    val metadata: TanChallengeResponseMetadataDto,
) {
    /**
     * A null message becomes an empty string, so the domain object never holds null there;
     * category is passed on as is.
     */
    fun toDomainModel() = TanChallengeResponse(
        category = category,
        message = message.orEmpty(),
        metadata = metadata.toDomainModel(),
    )
}
