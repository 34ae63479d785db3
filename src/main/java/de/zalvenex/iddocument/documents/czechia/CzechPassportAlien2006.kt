/*
 * Declares a CzechPassportDiplomatic2006 variant with its own name and type. Its ID check accepts
 * eight digits, or "C" followed by seven digits, and the inherited repair routine calls this
 * override.
 */
package de.zalvenex.iddocument.documents.czechia

import app.strings.StringTable
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.containsOnlyDigits

class CzechPassportAlien2006 : CzechPassportDiplomatic2006() {

    override val originalCardName: String = StringTable.get(6415)
    override val type: IdDocumentType = IdDocumentType.PC_CZE_2006

    override fun isIdNumberValid(numString: String): Boolean {
        if (numString.length != 8) {
            return false
        }

        if (numString.containsOnlyDigits()) {
            return true
        }

        // The length is exactly 8 at this point, so both substrings exist; "C1234567" passes and
        // "D1234567" fails.
        val starting = numString.substring(0, 1)
        val ending = numString.substring(1)

        return starting == "C" && ending.containsOnlyDigits()
    }
}
