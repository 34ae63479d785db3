/*
 * Turns the month text of a day-month-year date into one bilingual label, with the Polish
 * abbreviation first and the English one second, such as "LUT/FEB". repairMonthPart searches the
 * text for an English or Polish three-letter token and returns the matching MONTH_ property. This
 * class overrides that property for every month and for the XXX and 000 placeholders.
 */
package de.zalvenex.iddocument.date

import app.strings.O

open class IdDocumentDateInterpreterPolishPassport: IdDocumentDateInterpreterAbstractDD_TEXT_YYYY() {

    /**
     * Branches run in order and the first token found wins: "LUTY" fails the January test, matches
     * "LUT" and yields "LUT/FEB". Text shorter than three characters, or with no known token, is
     * returned as given.
     */
    override fun repairMonthPart(month: String): String {
        var rv = month
        if (month.length >= 3) {
            if (month.contains("JAN") || month.contains("STY")) {
                rv = MONTH_JAN
            } else if (month.contains("FEB") || month.contains("LUT")) {
                rv = MONTH_FEB
            } else if (month.contains("MAR")) {
                rv = MONTH_MAR
            } else if (month.contains("APR") || month.contains("KWI")) {
                rv = MONTH_APR
            } else if (month.contains("MAY") || month.contains("MAJ")) {
                rv = MONTH_MAY
            } else if (month.contains("JUN") || month.contains("CZE")) {
                rv = MONTH_JUN
            } else if (month.contains("JUL") || month.contains("LIP")) {
                rv = MONTH_JUL
            } else if (month.contains("AUG") || month.contains("SIE")) {
                rv = MONTH_AUG
            } else if (month.contains("SEP") || month.contains("WRZ")) {
                rv = MONTH_SEP
            } else if (month.contains("OCT") || month.contains("PAZ") || month.contains("PA\u0179")) {
                rv = MONTH_OCT
            } else if (month.contains("NOV") || month.contains("LIS")) {
                rv = MONTH_NOV
            } else if (month.contains("DEC") || month.contains("GRU")) {
                rv = MONTH_DEC
            } else if (month.contains("XXX")) {
                rv = MONTH_XXX
            } else if (month.contains("000")) {
                rv = MONTH_000
            }
        }
        return rv
    }

    /**
     * Each label puts the Polish abbreviation before the slash and the English one after it, and
     * each getter returns its literal on every call.
     */
    override val MONTH_JAN: String
        get() = "STY/JAN"
    override val MONTH_FEB: String
        get() = "LUT/FEB"
    override val MONTH_MAR: String
        get() = "MAR/MAR"
    override val MONTH_APR: String
        get() = "KWI/APR"
    override val MONTH_MAY: String
        get() = "MAJ/MAY"
    override val MONTH_JUN: String
        get() = "CZE/JUN"
    override val MONTH_JUL: String
        get() = "LIP/JUL"
    override val MONTH_AUG: String
        get() = "SIE/AUG"
    override val MONTH_SEP: String
        get() = "WRZ/SEP"
    override val MONTH_OCT: String
        get() = "PA\u0179/OCT"
    override val MONTH_NOV: String
        get() = "LIS/NOV"
    override val MONTH_DEC: String
        get() = "GRU/DEC"
    override val MONTH_XXX: String
        get() = "XXX/XXX"
    override val MONTH_000: String
        get() = O.a(15466)

}
