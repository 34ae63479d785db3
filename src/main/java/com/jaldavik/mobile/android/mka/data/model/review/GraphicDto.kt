/*
 * Holds a graphic's selector and its optional numeric value from JSON, and copies both into the
 * domain Graphic, including a null value.
 */
package com.jaldavik.mobile.android.mka.data.model.review

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.review.Graphic

data class GraphicDto(
    @SerializedName("selector")
    val selector: String,
    @SerializedName("value")
    val value: Int? = null
) {
    fun toDomainModel(): Graphic = Graphic(
        selector = this.selector,
        value = this.value
    )
}
