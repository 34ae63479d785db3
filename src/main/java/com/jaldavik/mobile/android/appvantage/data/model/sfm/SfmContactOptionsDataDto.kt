/*
 * Holds the data object of the contact options response, which SfmContactOptionsDto flattens into
 * the domain model.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName

data class SfmContactOptionsDataDto(
    @SerializedName("options") val options: List<SfmContactOptionsListItemDto>?,
    @SerializedName("general") val general: SfmContactOptionsListItemDto?,
)
