/*
 * Parses the contact options response and flattens its nested data object into one ContactOptions
 * domain model.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import sf.ContactOptions

data class SfmContactOptionsDto(
    @SerializedName("status") val status: String?,
    @SerializedName("hash") val hash: String?,
    @SerializedName("data") val data: SfmContactOptionsDataDto?,
) {
    fun toDomainModel() =
        ContactOptions(
            status = status,
            hash = hash,
            options = data?.options?.map { it.toDomainModel() },
            general = data?.general?.toDomainModel(),
        )
}
