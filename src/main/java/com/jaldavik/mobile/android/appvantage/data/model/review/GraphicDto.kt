package com.jaldavik.mobile.android.appvantage.data.model.review

import com.google.gson.annotations.SerializedName

import com.jaldavik.mobile.android.mka.domain.model.review.Graphic

/**
 * Maps a "graphic" JSON object; value is optional and passed on unchanged, even when null.
 */
data class GraphicDto(
    @SerializedName("selector")
    val selector: String,
    @SerializedName("value")
    val value: Int? = null
) {
    fun toDomainModel(): Graphic = Graphic(selector, value)
}
