/*
 * Parses one contact option entry and copies it field by field into the ContactOption domain
 * model.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import sf.ContactOption

data class SfmContactOptionsListItemDto(
    @SerializedName("url") val url: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("openexternal") val openExternal: Boolean,
) {
    fun toDomainModel() =
        ContactOption(
            url = url,
            title = title,
            openExternal = openExternal,
        )
}
