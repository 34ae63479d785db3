package com.jaldavik.mobile.android.mka.domain.model.review

/**
 * A sheet contains a graphic, a headline, a sub line and info overlay
 *
 * @param storyIndex: mutable index which can be set after the object has been created.
 * @param sheetIndex: mutable index which can be set after the object has been created.
 */
data class Sheet(
        val sheet: Int,
        val graphic: Graphic? = null,
        val headline: Headline,
        val subline: Subline,
        val infoOverlay: InfoOverlay? = null,
        var storyIndex: Int? = null,
        var sheetIndex: Int? = null
)
