package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import sf.SfmNav

/**
 * The navigation section of an SFM answer: its entries, hash and status (as the agency and phone
 * sections carry theirs).
 */
data class SfmNavDto(
    @SerializedName("data") val data: List<SfmNavDataDto>?,
    @SerializedName("hash") val hash: String?,
    @SerializedName("status") val status: String?,
) {
    fun toDomainModel() =
        SfmNav(
            data = data?.map { it.toDomainModel() },
            hash = hash,
            status = status,
        )
}
