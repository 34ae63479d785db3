/*
 * Serializable selector with an optional integer value, decoded as null when the field is absent.
 */
package com.jaldavik.rueckblick.control.model

import kotlinx.serialization.Serializable

@Serializable
data class Graphic(
    val selector: String,
    val value: Int? = null
)
