/*
 * Extends the dot-normalising interpreter for dates written with either two-digit or four-digit
 * years. It swaps in its own formatter list and writes dates with a two-digit year. It reads full
 * four-digit dates or placeholder years directly and leaves everything else to the parent.
 */
package de.zalvenex.iddocument.date

import de.zalvenex.iddocument.field.FieldName
import java.text.SimpleDateFormat
import java.util.Locale

class IdDocumentDateInterpreterGermanyShortAndFlexibleYearCount : IdDocumentDateInterpreterGermany() {

    /**
     * Replaces the parent's formatters with strict ones. Within each separator layout, the
     * two-digit-year pattern comes before the four-digit one.
     */
    override fun setupWithSeparator() {
        val cur = Locale.getDefault()
        val series = listOf(
            SimpleDateFormat("dd.MM.yy", cur).apply { isLenient = false },
            SimpleDateFormat("dd.MM.yyyy", cur).apply { isLenient = false },
            SimpleDateFormat("dd.MMyy", cur).apply { isLenient = false },
            SimpleDateFormat("ddMM.yy", cur).apply { isLenient = false },
            SimpleDateFormat("ddMMyy", cur).apply { isLenient = false },
            SimpleDateFormat("ddMMyyyy", cur).apply { isLenient = false }
        )
        dateFormatters = series
    }

    /**
     * Requires a four-character year and keeps its last two characters: day 12, month 03 and year
     * 1990 give "12.03.90". Any other year length gives null.
     */
    override fun convertDateToText(date: IdDocumentDate, fieldName: FieldName): String? {

        if (date.year?.length != 4) {
            return null
        }

        // german stores short year count
        val yearValue = date.year ?: return null
        val shortYearCount = yearValue.substring(yearValue.length - 2) ?: return null

        val day = date.day
        val month = date.month
        return "$day.$month.$shortYearCount"
    }

    /**
     * Exactly three dot-separated parts are required. A 10-character string such as "12.03.1990"
     * is read directly. Otherwise a year part of XX or 00 is widened to XXXX or 0000, and a string
     * like "12.03.90" falls through to the parent.
     */
    override fun convertTextToDate(dateString: String, fieldName: FieldName): IdDocumentDate? {
        val split = dateString.split(".")
        if (split.count() != 3) {
            return null
        }

        val date = if (dateString.length == 10) {
            IdDocumentDate.of(split[0], split[1], split[2])
        } else {
            null
        }

        return date ?: (if (split[2] == "XX") {
            IdDocumentDate.of(split[0], split[1], "XXXX")
        } else if (split[2] == "00") {
            IdDocumentDate.of(split[0], split[1], "0000")
        } else {
            null
        }) ?: super.convertTextToDate(dateString, fieldName)
    }
}
