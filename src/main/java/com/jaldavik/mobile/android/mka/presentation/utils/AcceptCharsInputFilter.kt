/*
 * Filters typed or pasted text down to the characters in supportedChars, following the InputFilter
 * contract: null keeps the input as is, and any returned text replaces it. When characters are
 * dropped and the source carries spans, those spans are copied onto the shorter result.
 */
package com.jaldavik.mobile.android.mka.presentation.utils

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

class AcceptCharsInputFilter(private val supportedChars: String) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        val sequence: CharSequence = source.subSequence(start, end)
        val builder = StringBuilder()

        (0 until sequence.length).forEach {
            val char = sequence[it]
            if (supportedChars.contains(char)) {
                builder.append(char)
            }
        }

        val filteredSource: CharSequence = builder;

        // E.g. with supportedChars "0123456789", input "1a2" builds "12", which differs, so "12"
        // is returned, while input "12" returns null.
        return if (!sequence.toString().contentEquals(filteredSource)) {
            if (source is Spanned) {
                toSpannableString(filteredSource, source, start)
            } else {
                filteredSource
            }
        } else {
            null
        }
    }

    private fun toSpannableString(text: CharSequence, source: Spanned, start: Int): SpannableString {
        val spannableString = SpannableString(text)
        TextUtils.copySpansFrom(source, start, text.length, null, spannableString, 0)
        return spannableString
    }
}
