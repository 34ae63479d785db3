/*
 * Maps OCR month fragments to combined Dutch and English month labels for the day-text-year base
 * interpreter. repairMonthPart finds the matching label, and the MONTH_ properties supply it.
 */
package de.zalvenex.iddocument.date

import app.strings.O

class IdDocumentDateInterpreterDutchPassport : IdDocumentDateInterpreterAbstractDD_TEXT_YYYY() {

    /**
     * Fragments shorter than 3 characters, and those with no known abbreviation, come back
     * unchanged. The substring checks run top-down and the first match wins, so "0MEI/MAY" hits
     * MAY before MEI. Dutch and English spellings of the same month lead to the same label.
     */
    override fun repairMonthPart(month: String): String {
        return if (month.length < 3) month else when {
            "JAN" in month -> MONTH_JAN
            "FEB" in month -> MONTH_FEB
            "MAR" in month -> MONTH_MAR
            "MAA" in month -> MONTH_MAR

            "APR" in month -> MONTH_APR
            "MAY" in month -> MONTH_MAY
            "MEI" in month -> MONTH_MAY
            "JUN" in month -> MONTH_JUN

            "JUL" in month -> MONTH_JUL
            "AUG" in month -> MONTH_AUG
            "SEP" in month -> MONTH_SEP
            "OCT" in month -> MONTH_OCT

            "OKT" in month -> MONTH_OCT
            "NOV" in month -> MONTH_NOV
            "DEC" in month -> MONTH_DEC
            "XXX" in month -> MONTH_XXX

            "000" in month -> MONTH_000
            else -> month
        }
    }

    /**
     * Each label puts the Dutch abbreviation before the slash and the English one after it.
     */
    override val MONTH_JAN get() = "JAN/JAN"
    override val MONTH_FEB get() = "FEB/FEB"
    override val MONTH_MAR get() = "MAA/MAR"
    override val MONTH_APR get() = "APR/APR"

    override val MONTH_MAY get() = "MEI/MAY"
    override val MONTH_JUN get() = "JUN/JUN"
    override val MONTH_JUL get() = "JUL/JUL"
    override val MONTH_AUG get() = "AUG/AUG"

    override val MONTH_SEP get() = "SEP/SEP"
    override val MONTH_OCT get() = "OKT/OCT"
    override val MONTH_NOV get() = "NOV/NOV"
    override val MONTH_DEC get() = "DEC/DEC"

    override val MONTH_XXX get() = "XXX/XXX"
    override val MONTH_000: String get() = O.a(7228)

}
