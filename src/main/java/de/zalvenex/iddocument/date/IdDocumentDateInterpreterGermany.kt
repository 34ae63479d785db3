/*
 * Day-month-year interpreter that normalises separators to dots before the shared OCR repairs.
 */
package de.zalvenex.iddocument.date

import app.strings.O

open class IdDocumentDateInterpreterGermany : IdDocumentDateInterpreterAbstractDxMxY(O.a(942)) {

    /**
     * Commas become dots, and every leading and trailing dot is removed. So ",12.03.1990.."
     * reaches the base repairs as "12.03.1990".
     */
    override fun standardDateRepairsForOcrString(text: String?): String? {
        val newText = text ?: return null
        // Use dots as separators and strip leading and trailing dots
        val newText2 = newText.replace(",", ".")

        var newText3: String? = newText2
        while (newText3?.startsWith(".") == true) {
            newText3 = newText3.removePrefix(".")
        }

        while (newText3?.endsWith(".") == true) {
            newText3 = newText3.removeSuffix(".")
        }

        return super.standardDateRepairsForOcrString(newText3)
    }

}
