package de.zalvenex.iddocument.date

import app.strings.StringTable
import de.zalvenex.iddocument.CharacterSet
import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.filteredStringWithCharacterSet
import java.text.DateFormat

abstract class IdDocumentDateInterpreter {

    /**
     * When this is null or empty, convertTextToDate always returns null; subclasses supply the
     * formatters.
     */
    var dateFormatters: List<DateFormat>? = null
        protected set
    var dateCharacterSet = CharacterSet(StringTable.get(17109))
        protected set

    /**
     * Will return a version of the input string with any characters removed from it that are not included in dateCharacterSet.
     * This is intended to remove characters from a string that could not be part of a date.
     */
    fun removeInvalidDateCharactersFromString(text: String): String {
        return text.filteredStringWithCharacterSet(dateCharacterSet)
    }

    open fun convertTextToDate(dateString: String, fieldName: FieldName): IdDocumentDate? {
        // Use the date formatters of this IdDocumentDateInterpreter to convert a String in a
        // recognized format into an IdDocumentDate.
        if (dateFormatters != null && dateFormatters!!.size > 0) {
            for (dateFormatter in dateFormatters!!) {
                // Formatters are tried in list order and the first successful parse wins, so the
                // order decides ambiguous formats. Parse failures are skipped.
                val convertedDate = try {
                    dateFormatter.parse(dateString)
                } catch (e: Throwable) {
                    null
                }
                if (convertedDate != null) {
                    // This can still be null if the parsed year formats to more than four digits.
                    return IdDocumentDate.fromDate(convertedDate)
                }
            }
        }
        return null
    }

    open fun convertDateToText(date: IdDocumentDate, fieldName: FieldName): String? {
        // No text format by default; subclasses may provide one.
        return null
    }

    /**
     * A generic fix for common OCR character recognition errors in dates. Subclasses
     * may search the date string for any other patterns/characters that specifically need to be replaced.
     */
    open fun standardDateRepairsForOcrString(text: String?): String? {
        text ?: return null
        // Every occurrence is replaced, including letters inside words, so this is meant for text
        // that should already be numeric.
        return text.replace('O', '0')
                .replace('Q', '0')
                .replace('I', '1')
                .replace('B', '8')
                .replace('S', '5')
                .replace('A', '4')
    }

    fun findAndRepairDateLineInLines(lines: List<String>, fieldName: FieldName): IdDocumentDateLineResult? {
        // An empty list returns null without calling any subclass hook.
        if (lines.size <= 0) {
            return null
        }

        return when (fieldName) {
            FieldName.DATE_OF_ISSUE -> issueDateFromLines(lines)
            FieldName.DATE_OF_BIRTH -> birthDateFromLines(lines)
            else -> dateFromLines(lines)
        }
    }

    fun findAndRepairDateLineInString(text: String, fieldName: FieldName): String? {
        // Each line is tried first. If that fails, the text is retried as one line to catch a date
        // split across line breaks.
        var result = findAndRepairDateLineInLines(text.split("\n"), fieldName)
        if (result == null) {
            val textWithoutReturnCharacters = text.replace("\n", " ")
            // Without a newline the joined text equals the input, and a retry would repeat the
            // same search.
            if (textWithoutReturnCharacters != text) {
                result = findAndRepairDateLineInLines(listOf(textWithoutReturnCharacters), fieldName)
            }
        }
        return result?.dateText
    }

    protected open fun dateFromLines(components: List<String>): IdDocumentDateLineResult? {
        return null
    }

    protected open fun birthDateFromLines(components: List<String>): IdDocumentDateLineResult? {
        return null
    }

    protected open fun issueDateFromLines(components: List<String>): IdDocumentDateLineResult? {
        return null
    }
}
