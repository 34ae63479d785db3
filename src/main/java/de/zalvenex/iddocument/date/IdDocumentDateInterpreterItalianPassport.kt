/*
 * Maps OCR month fragments to combined Italian and English month labels for the day-text-year base
 * interpreter, accepting the abbreviation in either language.
 */
package de.zalvenex.iddocument.date

import app.strings.O

class IdDocumentDateInterpreterItalianPassport : IdDocumentDateInterpreterAbstractDD_TEXT_YYYY() {

    /**
     * Fragments under 3 characters, or with no known abbreviation, stay as they are. The substring
     * checks run top-down and the first match wins, so "GIU/JUN" hits JUN before GIU, giving the
     * same label either way. Each Italian spelling, such as GEN, LUG or DIC, leads to its English
     * month's label.
     */
    override fun repairMonthPart(month: String): String {
        return if (month.length < 3) month else when {
            "JAN" in month -> MONTH_JAN
            "GEN" in month -> MONTH_JAN
            "FEB" in month -> MONTH_FEB
            "MAR" in month -> MONTH_MAR
            "APR" in month -> MONTH_APR

            "MAY" in month -> MONTH_MAY
            "MAG" in month -> MONTH_MAY
            "JUN" in month -> MONTH_JUN
            "GIU" in month -> MONTH_JUN
            "JUL" in month -> MONTH_JUL
            "LUG" in month -> MONTH_JUL

            "AUG" in month -> MONTH_AUG
            "AGO" in month -> MONTH_AUG
            "SEP" in month -> MONTH_SEP
            "SET" in month -> MONTH_SEP
            "OCT" in month -> MONTH_OCT
            "OTT" in month -> MONTH_OCT
            "NOV" in month -> MONTH_NOV
            "DEC" in month -> MONTH_DEC
            "DIC" in month -> MONTH_DEC

            "XXX" in month -> MONTH_XXX
            "000" in month -> MONTH_000
            else -> month
        }
    }

    /**
     * The Italian abbreviation precedes the slash, and the English one follows it.
     */
    override val MONTH_JAN get() = "GEN/JAN"
    override val MONTH_FEB get() = "FEB/FEB"
    override val MONTH_MAR get() = "MAR/MAR"
    override val MONTH_APR get() = "APR/APR"

    override val MONTH_MAY get() = "MAY/MAY"
    override val MONTH_JUN get() = "GIU/JUN"
    override val MONTH_JUL get() = "LUG/JUL"
    override val MONTH_AUG get() = "AGO/AUG"

    override val MONTH_SEP get() = "SET/SEP"
    override val MONTH_OCT get() = "OTT/OCT"
    override val MONTH_NOV get() = "NOV/NOV"
    override val MONTH_DEC get() = "DIC/DEC"

    override val MONTH_XXX get() = "XXX/XXX"
    override val MONTH_000: String get() = O.a(17551)
}
