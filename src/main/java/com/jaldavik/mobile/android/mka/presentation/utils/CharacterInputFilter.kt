/*
 * Drops characters not in allowedCharacters from the input; null or empty input, or input made
 * only of allowed characters, returns null so it is kept, and a returned result is a plain String
 * without spans.
 */
package com.jaldavik.mobile.android.mka.presentation.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Deprecated, use AcceptCharsInputFilter instead.
 */
@Deprecated("Use AcceptCharsInputFilter")
class CharacterInputFilter(private val allowedCharacters: String) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (!source.isNullOrEmpty() && !source.all { allowedCharacters.contains(it) }) {
            return source.filter { allowedCharacters.contains(it) }.toString()
        }
        return null
    }
}
