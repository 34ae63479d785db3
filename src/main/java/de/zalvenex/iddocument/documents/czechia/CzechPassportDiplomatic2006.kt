/*
 * Base class for several 2006 Czech passport variants. It accepts 8-character ID numbers that are
 * all digits or "D" plus seven digits, and it turns OCR text into such a number. Subclasses
 * override only the validity check, so repairIdNumberString, which calls it, accepts their prefix
 * letter instead.
 */
package de.zalvenex.iddocument.documents.czechia

import app.strings.StringTable
import de.zalvenex.iddocument.IdDocumentType
import de.zalvenex.iddocument.OcrContextInfo
import de.zalvenex.iddocument.OcrManager
import de.zalvenex.iddocument.containsOnlyDigits

open class CzechPassportDiplomatic2006 : CzechPassport2006() {
    override val originalCardName: String = StringTable.get(97)
    override val type: IdDocumentType = IdDocumentType.PD_CZE_2006

    override fun isIdNumberValid(numString: String): Boolean {

        if (numString.length != 8) {
            return false
        }

        if (numString.containsOnlyDigits()) {
            return true
        }

        val starting = numString.substring(0, 1)
        val remaining = numString.substring(1)

        return starting == "D" && remaining.containsOnlyDigits()
    }

    /**
     * Tries each line of the OCR text in order and returns the first line that, with spaces
     * removed, is 8 characters long and passes isIdNumberValid, either as read or after its tail
     * is rewritten. Returns null for empty text or when no line qualifies.
     */
    override fun repairIdNumberString(text: String, info: OcrContextInfo?): String? {

        if (text.isEmpty()) {
            return null
        }

        val definitionSet = text.lines()
        for (definition in definitionSet) {
            if (definition.isEmpty()) {
                continue
            }

            // Only spaces are stripped, so "D12 345 67" becomes "D1234567". Tabs and other
            // characters still count toward the length.
            val cleaned = definition.replace(" ", "")
            if (cleaned.length != 8) {
                continue
            }

            if (isIdNumberValid(cleaned)) {
                return cleaned
            }

            // keep the prefix letter, map misread letters in the numeric part back to digits
            var startingString = cleaned.substring(0, 1)
            var endingString = cleaned.substring(1)

            endingString = OcrManager.replaceUppercaseCharactersWithDigits(endingString)

            // The first character is never changed, so only a line that starts with a digit or
            // with this class's prefix letter can pass.
            val fixed = startingString + endingString
            if (isIdNumberValid(fixed)) {
                return fixed
            }
        }

        return null
    }
}
