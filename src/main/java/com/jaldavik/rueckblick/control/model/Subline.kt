package com.jaldavik.rueckblick.control.model

import kotlinx.serialization.Serializable

/**
 * A Subline holds a line of words.
 */
@Serializable
data class Subline(
    val words: String,
)
