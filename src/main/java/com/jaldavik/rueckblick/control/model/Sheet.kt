/*
 * Serializable sheet record whose nullable var fields default to null and can be assigned after
 * decoding.
 */
package com.jaldavik.rueckblick.control.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key info-overlay maps to infoOverlay.
 */
@Serializable
data class Sheet(
    val sheet: Int,
    val graphic: Graphic? = null,
    val headline: Headline,
    val subline: Subline,
    @SerialName(value = "info-overlay")
    val infoOverlay: InfoOverlay? = null,
    var storyIndex: Int? = null,
    var sheetIndex: Int? = null,
    var action: Action? = null,
)
