package com.jaldavik.mobile.android.mka.domain.model.review

/**
 * Container for a graphic which is part of the [Sheet] entity.
 * @param value: an optional Integer value of the graphic
 */
data class Graphic(
    val selector: String,
    val value: Int? = null
)
