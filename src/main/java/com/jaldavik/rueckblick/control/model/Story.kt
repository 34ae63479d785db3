package com.jaldavik.rueckblick.control.model

import kotlinx.serialization.Serializable

/**
 * A Story groups Sheets under an id and an optional category.
 */

@Serializable
data class Story(
    val id: String,
    val category: String? = null,
    var index: Int? = null,
    var sheets: MutableList<Sheet>
)
