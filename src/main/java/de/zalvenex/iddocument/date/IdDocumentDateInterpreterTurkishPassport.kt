/*
 * Turns the month text of a day-month-year date into one bilingual label, with the Turkish
 * abbreviation first and the English one second, such as "HAZ/JUN". repairMonthPart finds the
 * first English or Turkish three-letter token in the text and returns the matching MONTH_
 * property. This class overrides that property for every month and for the XXX and 000
 * placeholders. Unlike the Polish interpreter, this class is final.
 */
package de.zalvenex.iddocument.date

import app.strings.O

class IdDocumentDateInterpreterTurkishPassport: IdDocumentDateInterpreterAbstractDD_TEXT_YYYY() {

    /**
     * Tests run in order and the first hit wins: "TEMMUZ" fails every branch before July, matches
     * "TEM" and returns "TEM/JUL". Text shorter than three characters, or with no known token,
     * comes back unchanged.
     */
    override fun repairMonthPart(month: String): String {
        var rv = month
        if (month.length >= 3) {
            if (month.contains("JAN") || month.contains("OCA")) {
                rv = MONTH_JAN
            } else if (month.contains("FEB") || month.contains("SUB") || month.contains("\u015eUB")) {
                rv = MONTH_FEB
            } else if (month.contains("MAR")) {
                rv = MONTH_MAR
            } else if (month.contains("APR") || month.contains("NIS") || month.contains("N\u0130S")) {
                rv = MONTH_APR
            } else if (month.contains("MAY")) {
                rv = MONTH_MAY
            } else if (month.contains("JUN") || month.contains("HAZ")) {
                rv = MONTH_JUN
            } else if (month.contains("JUL") || month.contains("TEM")) {
                rv = MONTH_JUL
            } else if (month.contains("AUG") || month.contains("AGU") || month.contains("A\u011eU")) {
                rv = MONTH_AUG
            } else if (month.contains("SEP") || month.contains("EYL")) {
                rv = MONTH_SEP
            } else if (month.contains("OCT") || month.contains("EKI") || month.contains("EK\u0130")) {
                rv = MONTH_OCT
            } else if (month.contains("NOV") || month.contains("KAS")) {
                rv = MONTH_NOV
            } else if (month.contains("DEC") || month.contains("ARA")) {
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
     * Each label puts the Turkish abbreviation, with its Turkish letters, before the slash and the
     * English one after it.
     */
    override val MONTH_JAN: String
        get() = "OCA/JAN"
    override val MONTH_FEB: String
        get() = "\u015eUB/FEB"
    override val MONTH_MAR: String
        get() = "MAR/MAR"
    override val MONTH_APR: String
        get() = "N\u0130S/APR"
    override val MONTH_MAY: String
        get() = "MAY/MAY"
    override val MONTH_JUN: String
        get() = "HAZ/JUN"
    override val MONTH_JUL: String
        get() = "TEM/JUL"
    override val MONTH_AUG: String
        get() = "A\u011eU/AUG"
    override val MONTH_SEP: String
        get() = "EYL/SEP"
    override val MONTH_OCT: String
        get() = "EK\u0130/OCT"
    override val MONTH_NOV: String
        get() = "KAS/NOV"
    override val MONTH_DEC: String
        get() = "ARA/DEC"
    override val MONTH_XXX: String
        get() = "XXX/XXX"
    override val MONTH_000: String
        get() = O.a(6202)

}
