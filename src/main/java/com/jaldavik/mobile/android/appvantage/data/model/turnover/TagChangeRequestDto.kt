package com.jaldavik.mobile.android.appvantage.data.model.turnover

import com.google.gson.annotations.SerializedName

/**
 * Data Transfer Object für Tag-Änderungen
 */
data class TagChangeRequestDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("action")
    val action: String
)
