package de.zalvenex.iddocument.date

import app.strings.StringTable
import de.zalvenex.iddocument.containsOnlyDigits
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 A standardized class representing dates that can appear in official documents.

 **IdDocumentDate** is a standard date string in the format "dd.MM.yyyy" that overcomes many issues
 associated with simply representing a date using a timestamp. Because many official documents
 represent partial dates (e.g.: year-month), a standard date string in the format "dd.MM.yyyy" is
 used. Invalid digits for day, month or year are represented by the strings "XX" or "XXXX" and
 empty fields are represented by "00" or "0000". If the date is invalid, day, month and year are
 all null.

 Day:   "XX" (unknown) or "00" (not present), or digits corresponding to a day in the month.
 Month: "XX" (unknown) or "00" (not present), or digits corresponding to a month in the year.
 Year:  "XXXX" (unknown) or "0000" (not present), or digits corresponding to the year.

 Examples:
 01.02.2022 - February 1, 2022
 31.12.XXXX - December 31, year unknown.
 00.06.2022 - June 2022, day not given.
 20.XX.YYYY - 20th day in some unknown month in year YYYY.
 XX.XX.XXXX - Day, month & year unknown.
 00.02.0000 - February of any year.

 A date is considered invalid if: it does not contain exactly 2 digits for the day, 2 digits for the month and 4 digits for the year;
 or, the year does not contain only digits and is not one of the accepted year placeholders; or, the month does not contain only digits, is not "XX" or "00",
 and the month is not 1...12; or, the day does not contain only digits, is not "XX" or "00", and the day is not 1...31 or the month is
 February and the day is not 1...29 or the month is April, June, September or November and the day is not 1...30.
 */
class IdDocumentDate(day: String, month: String, year: String) {

    /**
     * Either all three parts are non-null or all are null; the constructor never sets only some of
     * them.
     */
    val day: String?
    val month: String?
    val year: String?

    init {
        // The constructor never throws: invalid input gives an all-null instance, while of()
        // returns null instead.
        if (validDateValues(day, month, year)) {
            this.day = day
            this.month = month
            this.year = year
        } else {
            this.day = null
            this.month = null
            this.year = null
        }
    }

    companion object {
        fun of(day: String, month: String, year: String): IdDocumentDate? {
            if (!validDateValues(day, month, year)) {
                return null
            }
            return IdDocumentDate(day, month, year)
        }

        /**
         Will return a date formatter using the standard format "dd.MM.yyyy",
         using the default locale, with lenient parsing turned off.
         */
        fun standardDateFormatter(): DateFormat {
            val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            // Non-lenient parsing rejects values such as "31.02.2022" instead of rolling them over
            // to 3 March.
            formatter.isLenient = false
            return formatter
        }

        fun fromDate(date: Date): IdDocumentDate? {
            // A year that formats to more than four digits fails the length check and yields null.
            return fromStandardDateString(standardDateFormatter().format(date))
        }

        fun fromStandardDateString(dateString: String): IdDocumentDate? {
            // Ten characters is 2 + 1 + 2 + 1 + 4. For example, "01.02.2022" splits into "01",
            // "02" and "2022"; any other number of parts returns null.
            if (dateString.length == 10) {
                val dateComponents = dateString.split(".")
                if (dateComponents.size == 3) {
                    val day = dateComponents[0]
                    val month = dateComponents[1]
                    val year = dateComponents[2]
                    return of(day, month, year)
                }
            }
            return null
        }

        private fun validDateValues(day: String, month: String, year: String): Boolean {
            if (day.length == 2 && month.length == 2 && year.length == 4) {
                // Any four-digit year is accepted without a range check, as is "0000" or the
                // string table entry.
                if (year == StringTable.get(4473) || year == "0000" || year.containsOnlyDigits()) {
                    // The value -1 marks a month of "XX" or "00", so the day is then only checked
                    // against 1...31.
                    var monthInt = -1
                    if (month != "XX" && month != "00") {
                        if (!month.containsOnlyDigits()) {
                            return false
                        }
                        monthInt = month.toInt()
                        if (monthInt < 1 || monthInt > 12) {
                            return false
                        }
                    }
                    if (day != "XX" && day != "00") {
                        if (day.containsOnlyDigits()) {
                            val dayInt = day.toInt()
                            if (dayInt >= 1 && dayInt <= 31) {
                                if (monthInt <= 0) {
                                    return true
                                }
                                // February allows day 29 in every year, because the year may be
                                // unknown; leap years are not checked.
                                if (monthInt == 2 && dayInt > 29) {
                                    return false
                                }
                                if ((dayInt > 30 && (monthInt == 4 || monthInt == 6 || monthInt == 9 || monthInt == 11))) {
                                    return false
                                }
                                return true
                            }
                        }
                        return false
                    }
                    return true
                }
            }
            return false
        }
    }

    fun standardDateString(): String? {
        if (day != null && month != null && year != null) {
            return "$day.$month.$year"
        } else {
            return null
        }
    }

    fun date(): Date? {
        val dateStr = standardDateString()
        return if (dateStr != null) {
            try {
                // Parsing throws, and this returns null, for "XX" or "00" parts. It also returns
                // null for "29.02.2023", which passes validation but is rejected by non-lenient
                // parsing.
                standardDateFormatter().parse(dateStr)
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
    }

    /**
     * A null part never matches, not even another null. "XX" and "00" match each other, so unknown
     * and not present count as equal.
     */
    private fun equalParts(part1: String?, part2: String?): Boolean {
        if (part1 != null && part1 == part2) {
            return true
        } else {
            if (
                    (part2 == "XX" || part2 == "00") &&
                    (part1 == "XX" || part1 == "00")
            ) {
                return true
            }
        }
            return false
    }

    override fun equals(other: Any?): Boolean {
        return if (other is IdDocumentDate) {
            isEqualToIdDocumentDate(other)
        } else {
            // Any other type falls back to identity, which is false here.
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // "XX" and "00" (and "XXXX" and "0000") count as equal, so they hash alike.
        val d = if (day == "XX") "00" else day
        val m = if (month == "XX") "00" else month
        val y = if (year == "XXXX") "0000" else year
        return listOf(d, m, y).hashCode()
    }

    /**
     * An invalid, all-null date equals no date, not even itself, because equalParts rejects a null
     * day.
     */
    fun isEqualToIdDocumentDate(date2: IdDocumentDate) : Boolean {
        if (!equalParts(day, date2.day)) {
            return false
        }
        if (!equalParts(month, date2.month)) {
            return false
        }
        return year == date2.year ||
                (
                        (date2.year == "XXXX" || date2.year == "0000") &&
                        (year == "XXXX" || year == "0000")
                )
    }

    fun isEqualToIdDocumentDateUsingOnlyLast2YearDigits(date2: IdDocumentDate): Boolean {
        if (!equalParts(day, date2.day)) {
            return false
        }
        if (!equalParts(month, date2.month)) {
            return false
        }
        val myYear = year
        val otherYear = date2.year
        if (
                myYear != null && myYear.length == 4 &&
                otherYear != null && otherYear.length == 4
        ) {
            // For example, "2022" and "1922" both reduce to "22" and match. "XXXX" and "0000"
            // reduce to "XX" and "00", which equalParts treats as equal.
            val myLast2DigitsOfYear = myYear.substring(2)
            val otherLast2DigitsOfYear = otherYear.substring(2)
            return equalParts(myLast2DigitsOfYear, otherLast2DigitsOfYear)
        }
        // This is reached when either date is invalid, since its year is null.
        return false
    }
}
