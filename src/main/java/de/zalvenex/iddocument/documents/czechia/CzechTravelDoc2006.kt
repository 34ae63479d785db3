/*
 * A CzechPassportDiplomatic2006 variant with its own name and type. Its ID check accepts eight
 * digits, or "U" plus seven digits, and the inherited repair routine uses this check.
 */
package de.zalvenex.iddocument.documents.czechia

import app.strings.StringTable
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.containsOnlyDigits

class CzechTravelDoc2006 : CzechPassportDiplomatic2006() {

    override val originalCardName: String = StringTable.get(9628)
    override val type: IdDocumentType = IdDocumentType.PU_CZE_2006

    override fun isIdNumberValid(numString: String): Boolean {
        if (numString.length != 8) {
            return false
        }

        if (numString.containsOnlyDigits()) {
            return true
        }

        // "U1234567" passes, while "D1234567" and "S1234567" are rejected here.
        val starting = numString.substring(0, 1)
        val ending = numString.substring(1)

        return starting == "U" && ending.containsOnlyDigits()
    }
}
