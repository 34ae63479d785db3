/*
 * Holds the user id, its display label and the input rules for PIN entry. toString is overridden
 * to start from a looked-up prefix string.
 */
package com.jaldavik.smob.android

import app.strings.StringTable
import com.jaldavik.smob.android.model.InputRules

data class PinInputData(
    val benutzerKennung: String?,
    val benutzerKennungLabel: String?,
    val inputRules: InputRules?
) {

    override fun toString(): String {
        // Null fields are appended as the text null.
        return StringBuilder(StringTable.get(11592))
            .append(benutzerKennung)
            .append(", benutzerKennungLabel=")
            .append(benutzerKennungLabel)
            .append(", inputRules=")
            .append(inputRules)
            .append(")")
            .toString()
    }
}
