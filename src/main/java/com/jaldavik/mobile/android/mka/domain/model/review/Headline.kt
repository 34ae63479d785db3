package com.jaldavik.mobile.android.mka.domain.model.review

/**
 * A Headline is a string used as a headline, e.g. within the [Sheet] and the [InfoOverlay].
 * @param words: the headline text
 *
 */
data class Headline(
    val words: String
)
