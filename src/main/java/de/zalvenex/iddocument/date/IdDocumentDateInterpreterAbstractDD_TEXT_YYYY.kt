/*
 * Parses and formats dates written as a two-character day, a month name and a four-character year,
 * with the month name strings supplied by subclasses. convertTextToDate first runs
 * repairDateString on the OCR text. That method restores month names whose '/' was read as a space
 * or dropped, inserts missing spaces around the name, checks day and year, and passes the month
 * token through repairMonthPart. convertTextToDate then swaps the name for its two-digit number
 * and cuts the day, month and year out at fixed offsets. convertDateToText maps a date back to
 * text. The three line-scanning methods share internalDateFromLines, which returns the first line
 * that parses, together with its index.
 */
package de.zalvenex.iddocument.date

import de.zalvenex.iddocument.CharacterSet
import de.zalvenex.iddocument.componentsSeparatedByCharactersInSet
import de.zalvenex.iddocument.containsOnlyDigits
import de.zalvenex.iddocument.rangeOfString
import de.zalvenex.iddocument.field.FieldName
import java.util.Date
import app.strings.O

/**
 * [IdDocumentDateInterpreter] for the (DD MMMM YYYY) format (e.g. 04 August 1945)
 */
abstract class IdDocumentDateInterpreterAbstractDD_TEXT_YYYY : IdDocumentDateInterpreter() {
    /**
     * Month names as they appear in the date text of the document
     */
    abstract val MONTH_JAN: String
    abstract val MONTH_FEB: String
    abstract val MONTH_MAR: String
    abstract val MONTH_APR: String
    abstract val MONTH_MAY: String
    abstract val MONTH_JUN: String
    abstract val MONTH_JUL: String
    abstract val MONTH_AUG: String
    abstract val MONTH_SEP: String
    abstract val MONTH_OCT: String
    abstract val MONTH_NOV: String
    abstract val MONTH_DEC: String
    abstract val MONTH_XXX: String
    abstract val MONTH_000: String

    /**
     * List order matters: every search below stops at the first name in this order that matches.
     */
    private fun allowedMonthNames(): List<String> =
            listOf(MONTH_JAN, MONTH_FEB, MONTH_MAR, MONTH_APR, MONTH_MAY, MONTH_JUN, MONTH_JUL, MONTH_AUG,
                    MONTH_SEP, MONTH_OCT, MONTH_NOV, MONTH_DEC, MONTH_XXX, MONTH_000)

    init {
        // Joining every month name with the O.a(3392) string means the set holds each character
        // used in any of them.
        dateCharacterSet = CharacterSet((allowedMonthNames() + listOf(O.a(3392))).joinToString(""))
    }

    /**
     * Uses contains rather than equality, so a token with extra characters around a name still
     * maps; the first name in listed order wins.
     */
    private fun convertMonthNameToIntegerString(monthName: String): String? = when {
        monthName.contains(MONTH_JAN) -> "01"
        monthName.contains(MONTH_FEB) -> "02"
        monthName.contains(MONTH_MAR) -> "03"
        monthName.contains(MONTH_APR) -> "04"
        monthName.contains(MONTH_MAY) -> "05"
        monthName.contains(MONTH_JUN) -> "06"
        monthName.contains(MONTH_JUL) -> "07"
        monthName.contains(MONTH_AUG) -> "08"
        monthName.contains(MONTH_SEP) -> "09"
        monthName.contains(MONTH_OCT) -> "10"
        monthName.contains(MONTH_NOV) -> "11"
        monthName.contains(MONTH_DEC) -> "12"
        monthName.contains(MONTH_XXX) -> "XX"
        monthName.contains(MONTH_000) -> "00"
        else -> null
    }

    /**
     * Exact match only, so input such as "13" or "8" gives null.
     */
    fun monthStringForMonthNumber(month: String): String? = when (month) {
        "01" -> MONTH_JAN
        "02" -> MONTH_FEB
        "03" -> MONTH_MAR
        "04" -> MONTH_APR
        "05" -> MONTH_MAY
        "06" -> MONTH_JUN
        "07" -> MONTH_JUL
        "08" -> MONTH_AUG
        "09" -> MONTH_SEP
        "10" -> MONTH_OCT
        "11" -> MONTH_NOV
        "12" -> MONTH_DEC
        "XX" -> MONTH_XXX
        "00" -> MONTH_000
        else -> null
    }

    /**
     * Any result that is not exactly one of allowedMonthNames(), including null, makes
     * repairDateString reject the whole date.
     */
    abstract fun repairMonthPart(month: String): String?

    private fun repairDateString(textOriginal: String): String? {
        var text = textOriginal
        var components = text.componentsSeparatedByCharactersInSet(CharacterSet(" "))
        // More than three parts can come from a '/' inside a month name read as a space: for a
        // name "A/B", the text "04 A B 1945" has four parts and becomes "04 A/B 1945".
        if (components.size > 3) {
            for (monthString in allowedMonthNames()) {
                val badString = monthString.replace('/', ' ')
                if (text.contains(badString)) {
                    val repairedTxt = text.replace(badString, monthString)
                    text = repairedTxt
                    components = text.componentsSeparatedByCharactersInSet(CharacterSet(" "))
                    break
                }
            }
        }

        // Fewer than three parts means the slash was dropped or the spaces around the month are
        // missing.
        if (components.size < 3) {
            var replaced = false

            val months = allowedMonthNames()

            for (monthString in months) {
                // Restores a name whose slash was dropped entirely, e.g. "AB" back to "A/B".
                val badString = monthString.replace("/", "")
                if (text.contains(badString)) {
                    text = text.replace(badString, monthString)
                    replaced = true
                    break
                }
            }

            if (replaced) {
                components = text.componentsSeparatedByCharactersInSet(CharacterSet(" "))
            }

            // Takes the first name in list order that occurs in the text; a negative location
            // counts as not found.
            val startingRangeMaybe = months.asSequence().map { monthString -> text.rangeOfString(monthString) }.firstOrNull { range -> range.location >= 0 }

            startingRangeMaybe?.also { startingRange ->
                val monthRange = startingRange

                // insert missing spaces right after and right before the month name
                listOf(monthRange.location + monthRange.length - 1, monthRange.location - 1).forEach { spacePosition ->
                    if ((spacePosition > 0) && (spacePosition + 1 < text.length) && (text[spacePosition] != ' ') && (text[spacePosition + 1] != ' ')) {
                        text = text.substring(0, spacePosition + 1) + " " + text.substring(spacePosition + 1)
                    }
                }

                components = text.componentsSeparatedByCharactersInSet(CharacterSet(" "))
            }
        }

        // Only the first three parts are used below, so any later ones are dropped from the
        // result.
        if (components.size < 3) {
            return null
        }

        val dayPart = components[0]
        val monthPart = components[1]
        val yearPart = components[2]

        if ((dayPart.length != 2) || !(dayPart.containsOnlyDigits() || dayPart == "XX" || dayPart == "00")) {
            return null
        }

        // "XX" is not numeric, so it skips the range check; "00" passes it as 0.
        if (dayPart != "XX") {
            val dayInt = dayPart.toIntOrNull()
            if (dayInt == null || dayInt < 0 || dayInt > 31) {
                return null
            }
        }

        if ((yearPart.length != 4) || !(yearPart.containsOnlyDigits() || yearPart == "XXXX" || yearPart == "0000")) {
            return null
        }

        val repairedMonthPart = repairMonthPart(monthPart)
        if (!allowedMonthNames().contains(repairedMonthPart)) {
            return null
        }

        // Rebuilt with single spaces, so the result always has exactly three space-separated
        // parts.
        return dayPart + " " + repairedMonthPart + " " + yearPart
    }


    override fun convertTextToDate(dateString: String, fieldName: FieldName): IdDocumentDate? {
        val repairedString = repairDateString(dateString) ?: return null

        var repairedStringWithMonth: String? = null
        // Replaces the first allowed name, in list order, that occurs in the repaired text with
        // its two-character number.
        for (monthString in allowedMonthNames()) {
            if (repairedString.contains(monthString)) {
                val monthNumberString = convertMonthNameToIntegerString(monthString)
                if (monthNumberString != null) {
                    repairedStringWithMonth = repairedString.replace(monthString, monthNumberString)
                    break
                }
            }
        }

        // After the swap the text must read "DD MM YYYY", e.g. "04 08 1945" with 10 characters,
        // which the fixed substring offsets below depend on.
        if (repairedStringWithMonth != null && repairedStringWithMonth.length != 10) {
            return null
        }

        return if (repairedStringWithMonth == null) null else IdDocumentDate.of(
                repairedStringWithMonth.substring(0, 2),
                repairedStringWithMonth.substring(3, 5),
                repairedStringWithMonth.substring(6))
    }

    override fun convertDateToText(date: IdDocumentDate, fieldName: FieldName): String? {
        // A missing month, or one that has no name, gives null.
        val monthString = monthStringForMonthNumber(date.month ?: return null) ?: return null
        return date.day + " " + monthString + " " + date.year
    }

    override fun standardDateRepairsForOcrString(text: String?): String? =
            if (text != null) {
                repairDateString(text)
            } else {
                null
            }

    /**
     * Lines are tried in order; the first that converts, passes the time check and formats back to
     * text is returned with its index.
     */
    private fun internalDateFromLines(components: List<String>, requiredToBeBeforeToday: Boolean, field: FieldName): IdDocumentDateLineResult? {
        components.indices.forEach { index ->
            val component = components[index]
            val cleanedComponent = removeInvalidDateCharactersFromString(component)
            val maybeDate = convertTextToDate(cleanedComponent, field) ?: return@forEach

            if (requiredToBeBeforeToday) {
                // When a date has no Date value, the current time is used instead; it is not after
                // the second Date(), so such a date is kept.
                val maybeDay = maybeDate.date() ?: Date()
                if (maybeDay.compareTo(Date()) > 0) return@forEach
            }

            // The returned text is rebuilt by convertDateToText, so it has the canonical "DD Name
            // YYYY" form rather than the raw line.
            return IdDocumentDateLineResult(convertDateToText(maybeDate, FieldName.BIRTH_NAME) ?: return@forEach, index)
        }
        return null
    }

    /**
     * Birth and issue dates must not lie in the future; dateFromLines below has no such check.
     */
    override fun birthDateFromLines(components: List<String>): IdDocumentDateLineResult? =
            internalDateFromLines(components, true, FieldName.DATE_OF_BIRTH)

    override fun issueDateFromLines(components: List<String>) =
            internalDateFromLines(components, true, FieldName.DATE_OF_ISSUE)

    override fun dateFromLines(components: List<String>) =
            internalDateFromLines(components, false, FieldName.DATE_OF_EXPIRY)

}
