/*
 * Interprets dates written as day, month and year separated by dots with a trailing dot, such as
 * "05.03.1990.". The init block installs a list of strict formatters and the characters a date may
 * contain. The three line-scanning methods repair each OCR line, keep lines of 6 to 11 characters,
 * and try every formatter in order; the first hit is re-emitted through the first formatter.
 * Converting between text and date objects splits on dots and falls back to the base class.
 */
package de.zalvenex.iddocument.date

import de.zalvenex.iddocument.CharacterSet
import de.zalvenex.iddocument.field.FieldName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.strings.O

class IdDocumentDateInterpreterCroatia : IdDocumentDateInterpreter() {

    /**
     * Every formatter is non-lenient, so an impossible date such as 31.02 throws instead of
     * rolling over. The list order is the order in which the line scanners try the formatters, and
     * the first entry also fixes the output format. The character set lists digits, the dot and X
     * as the characters a date may contain.
     */
    init {
        val cur = Locale.getDefault()
        val series = listOf(
            SimpleDateFormat(O.a(18332), cur).apply { isLenient = false },
            SimpleDateFormat("dd.MM.yyyy", cur).apply { isLenient = false },
            SimpleDateFormat("dd.MMyyyy", cur).apply { isLenient = false },
            SimpleDateFormat("ddMM.yyyy", cur).apply { isLenient = false },
            SimpleDateFormat("ddMMyyyy", cur).apply { isLenient = false }
        )
        dateFormatters = series
        dateCharacterSet = CharacterSet("0123456789.X")
    }

    /**
     * Always appends a trailing dot: day 05, month 03 and year 1990 give "05.03.1990.". The parts
     * are inserted as stored, without padding.
     */
    override fun convertDateToText(date: IdDocumentDate, fieldName: FieldName): String? {
        val day = date.day
        val month = date.month
        val year = date.year
        return "$day.$month.$year."
    }

    /**
     * A date with a trailing dot splits into four parts, the last one empty: "05.03.1990." gives
     * 05, 03, 1990 and "". Any other part count returns null without consulting the base class.
     * With four parts, the base conversion decides when the length is not 11 or when
     * IdDocumentDate.of gives null.
     */
    override fun convertTextToDate(dateString: String, fieldName: FieldName): IdDocumentDate? {
        val split = dateString.split('.')

        if (split.count() != 4) {
            return null
        }

        val date = if (dateString.length == 11) {
            IdDocumentDate.of(split[0], split[1], split[2])
        } else {
            null
        }

        return date ?: super.convertTextToDate(dateString, fieldName)
    }

    /**
     * Drops all spaces and turns commas into dots before the shared repairs run, so "05, 03 1990"
     * becomes "05.031990".
     */
    override fun standardDateRepairsForOcrString(text: String?): String? {
        val newText = text ?: return null
        return super.standardDateRepairsForOcrString(newText.replace(" ", "").replace(',', '.'))
    }

    /**
     * Scans the lines in order and returns the first one that parses, together with its index. A
     * line is skipped when the repair yields null or when it has fewer than 6 or more than 11
     * characters left. Formatters are tried in list order, and a parse error just moves on to the
     * next one. A date later than the current moment is rejected, so a future reading cannot pass
     * as a birth date. The hit is reformatted with the first formatter, so "05031990" matched by
     * ddMMyyyy comes back in that first format.
     */
    override fun birthDateFromLines(components: List<String>): IdDocumentDateLineResult? {
        components.forEachIndexed { index, line ->
            var candidate = standardDateRepairsForOcrString(line)
            candidate = candidate?.let { removeInvalidDateCharactersFromString(it) }
            if (candidate != null && candidate.length <= 11 && candidate.length >= 6) {
                val series = dateFormatters
                if (series != null && series.count() > 0) {
                    val resultFormatter = series.first()
                    series.forEach { formatter ->
                        try {
                            val date = formatter.parse(candidate)

                            val date1 = date
                            val now = Date()
                            if (date1 != null && date1 <= now) {
                                val outDate = resultFormatter.format(date1)
                                return IdDocumentDateLineResult(outDate, index)
                            }
                        } catch (e: Throwable) {
                            // try the next formatter
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Same scan as birthDateFromLines, including the rejection of dates later than now.
     */
    override fun issueDateFromLines(components: List<String>): IdDocumentDateLineResult? {
        components.forEachIndexed { index, line ->
            var candidate = standardDateRepairsForOcrString(line)
            candidate = candidate?.let { removeInvalidDateCharactersFromString(it) }
            if (candidate != null && candidate.length <= 11 && candidate.length >= 6) {
                val series = dateFormatters
                if (series != null && series.count() > 0) {
                    val resultFormatter = series.first()
                    series.forEach { formatter ->
                        try {
                            val date = formatter.parse(candidate)

                            val date1 = date
                            val now = Date()
                            if (date1 != null && date1 <= now) {
                                val outDate = resultFormatter.format(date1)
                                return IdDocumentDateLineResult(outDate, index)
                            }
                        } catch (e: Throwable) {
                            // try the next formatter
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Same scan without the future check, so any date that parses is accepted.
     */
    override fun dateFromLines(components: List<String>): IdDocumentDateLineResult? {
        components.forEachIndexed { index, line ->
            var candidate = standardDateRepairsForOcrString(line)
            candidate = candidate?.let { removeInvalidDateCharactersFromString(it) }
            if (candidate != null && candidate.length <= 11 && candidate.length >= 6) {
                val series = dateFormatters
                if (series != null && series.count() > 0) {
                    val resultFormatter = series.first()
                    series.forEach { formatter ->
                        try {
                            val date = formatter.parse(candidate)

                            if (date != null) {
                                val outDate = resultFormatter.format(date)
                                return IdDocumentDateLineResult(outDate, index)
                            }
                        } catch (e: Throwable) {
                            // try the next formatter
                        }
                    }
                }
            }
        }

        return null
    }
}
