/*
 * Pairs a text appearance resource id with extra line spacing; toString starts from a looked-up
 * prefix string and appends both values.
 */
package com.jaldavik.rueckblick.control.viewmodel.helper

import app.strings.StringTable

data class TextStyleAttribute(val textAppearanceId: Int, val lineSpacingExtra: Float) {
    override fun toString(): String {
        val sb = StringBuilder(StringTable.get(2048))
        sb.append(textAppearanceId)
        sb.append(", lineSpacingExtra=").append(lineSpacingExtra)
        sb.append(")")
        return sb.toString()
    }
}
