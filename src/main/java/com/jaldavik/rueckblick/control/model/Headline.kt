/*
 * Serializable wrapper for one words string, which decoding requires because it has no default.
 */
package com.jaldavik.rueckblick.control.model

import kotlinx.serialization.Serializable

@Serializable
data class Headline(
    val words: String
)
