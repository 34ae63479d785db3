/*
 * Serializable text style pairing an integer size with a color string.
 */
package com.jaldavik.mobile.android.core.inappwidgets.config.style

import kotlinx.serialization.Serializable

@Serializable
public data class TextStyleConfig(
    public val size: Int,
    public val color: String,
)
