/*
 * Wraps an agency response made of data, hash and status, and maps it to the domain SfmAgency.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import sfm.SfmAgency

/** DTO for SfmAgency. */
data class SfmAgencyDto(
    @SerializedName("data") val data: SfmAgencyDataDto?,
    @SerializedName("hash") val hash: String?,
    @SerializedName("status") val status: String?,
) {
    fun toDomainModel() =
        SfmAgency(
            data = data?.toDomainModel(),
            hash = hash,
            status = status,
        )
}
