/*
 * Handles dates whose day, month and year are joined by a separator string given to the
 * constructor. setupWithSeparator, called from init, builds four strict formatters: both
 * separators, only the first, only the second and none. It also sets the allowed characters. The
 * line scanners drop spaces, apply the base repairs, strip invalid characters and then try each
 * formatter in turn. Whichever layout matches, the first formatter writes the output, so the
 * result always carries both separators.
 */
package de.zalvenex.iddocument.date

import de.zalvenex.iddocument.CharacterSet
import de.zalvenex.iddocument.field.FieldName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * [IdDocumentDateInterpreter] for the (DxMxY) format (e.g. 04.08.1945)
 *
 * @property separator the separator used to separate individual date components in this date format
 */
abstract class IdDocumentDateInterpreterAbstractDxMxY(private val separator: String) : IdDocumentDateInterpreter() {
    init {
        setupWithSeparator()
    }

    /**
     * isLenient = false makes parse reject out-of-range values such as month 13 instead of rolling
     * them into the next year.
     */
    protected open fun setupWithSeparator() {
        val locale = Locale.getDefault()
        val formatter = SimpleDateFormat("dd" + separator + "MM" + separator + "yyyy", locale)
        formatter.isLenient = false

        // With separator "." this reads "04.081945".
        val formatter2 = SimpleDateFormat("dd" + separator + "MMyyyy", locale)
        formatter2.isLenient = false

        val formatter3 = SimpleDateFormat("ddMM" + separator + "yyyy", locale)
        formatter3.isLenient = false

        val formatter4 = SimpleDateFormat("ddMMyyyy", locale)
        formatter4.isLenient = false

        dateFormatters = listOf(formatter, formatter2, formatter3, formatter4)
        // 'X' is allowed so that unknown date parts can pass through.
        dateCharacterSet = CharacterSet("0123456789X" + separator)
    }

    /**
     * The stored strings are joined with no padding or checking.
     */
    override fun convertDateToText(date: IdDocumentDate, fieldName: FieldName): String? = date.day + separator + date.month + separator + date.year

    override fun standardDateRepairsForOcrString(text: String?): String? {
        text ?: return null
        // Spaces are removed first, so "04. 08. 1945" reaches the base repairs as "04.08.1945".
        return super.standardDateRepairsForOcrString(text.replace(" ", ""))
    }

    override fun convertTextToDate(dateString: String, fieldName: FieldName): IdDocumentDate? {
        // The split is on the literal separator and must give exactly three parts, so "04.081945"
        // gives null here.
        val components = dateString.split(separator)
        if (components.size != 3) return null

        // Length 10 fits "DD.MM.YYYY" with a one-character separator; in any other case, or if
        // IdDocumentDate.of returns null, the base conversion is used.
        return (if (dateString.length == 10) {
            IdDocumentDate.of(components[0], components[1], components[2])
        } else null) ?: super.convertTextToDate(dateString, fieldName)
    }

    private fun parsePastDateWithFormattersForPart(part: String, minDate: Date?): String? {
        val len = part.length

        // Only strings of 6 to 10 characters are tried.
        if ((len < 6) || (len >= 11)) {
            return null
        }

        dateFormatters?.also { formatters ->
            if (formatters.size > 0) {
                val dateOutputFormat = formatters.first()

                formatters.forEach { dateFormat ->
                    try {
                        val date = dateFormat.parse(part)
                        // The date must be strictly before now and, when minDate is given,
                        // strictly after it; it is then rewritten as "04081945" → "04.08.1945" by
                        // the first formatter.
                        if ((date.compareTo(Date()) < 0) && (minDate == null || (date.compareTo(minDate) > 0))) {
                            return dateOutputFormat.format(date)
                        }
                    } catch (ex: Throwable) {
                        /* Ignore, because it just wasn't the correct format */
                    }
                }
            }
        }

        return null
    }

    override fun birthDateFromLines(components: List<String>): IdDocumentDateLineResult? {
        // Birth dates must be after this bound; if it cannot be built, there is no lower bound.
        val dateOfEarliestPossibleBirth = IdDocumentDate.fromStandardDateString("01.01.1880")?.date()

        components.indices.forEach { index ->
            var cleanedComponent = standardDateRepairsForOcrString(components[index])
            cleanedComponent = cleanedComponent?.let { removeInvalidDateCharactersFromString(it) }

            cleanedComponent?.also { cleanedComponentSafe ->
                parsePastDateWithFormattersForPart(cleanedComponentSafe, dateOfEarliestPossibleBirth)?.also { updatedComponent ->
                    return IdDocumentDateLineResult(updatedComponent, index)
                }

                // Fallback for 10-character strings that no formatter accepts, such as ones
                // containing 'X'. The line is kept as-is if IdDocumentDate.of accepts its parts,
                // with no past-date check.
                if (cleanedComponentSafe.length == 10) {
                    val tmpComponents = cleanedComponentSafe.split(separator)
                    if (tmpComponents.size == 3) {
                        IdDocumentDate.of(tmpComponents[0], tmpComponents[1], tmpComponents[2])?.also {
                            return IdDocumentDateLineResult(cleanedComponentSafe, index)
                        }
                    }
                }
            }
        }

        return null
    }

    override fun issueDateFromLines(components: List<String>): IdDocumentDateLineResult? {
        // Issue dates use a later lower bound than birth dates and have no 10-character fallback.
        val dateOfEarliestPossibleBirth = IdDocumentDate.fromStandardDateString("01.01.1950")?.date()

        components.indices.forEach { index ->
            var cleanedComponent = standardDateRepairsForOcrString(components[index])
            cleanedComponent = cleanedComponent?.let { removeInvalidDateCharactersFromString(it) }

            cleanedComponent?.also { cleanedComponentSafe ->
                parsePastDateWithFormattersForPart(cleanedComponentSafe, dateOfEarliestPossibleBirth)?.also { updatedComponent ->
                    return IdDocumentDateLineResult(updatedComponent, index)
                }
            }
        }

        return null
    }

    override fun dateFromLines(components: List<String>): IdDocumentDateLineResult? {
        components.indices.forEach { index ->
            var cleanedComponent = standardDateRepairsForOcrString(components[index])
            cleanedComponent = cleanedComponent?.let { removeInvalidDateCharactersFromString(it) }

            cleanedComponent?.also { cleanedComponentSafe ->
                if ((cleanedComponentSafe.length > 10) || (cleanedComponentSafe.length < 6)) {
                    return@forEach
                }

                dateFormatters?.also { formatters ->
                    if (formatters.size > 0) {
                        val dateOutputFormat = formatters.first()

                        formatters.forEach { dateFormat ->
                            try {
                                val date = dateFormat.parse(cleanedComponentSafe)
                                // If fromDate gives null, the next formatter is tried.
                                IdDocumentDate.fromDate(date)?.also {
                                    val dateStr = dateOutputFormat.format(date)
                                    return IdDocumentDateLineResult(dateStr, index)
                                }
                            } catch (ex: Throwable) {
                                /* Ignore, because it just wasn't the correct format */
                            }
                        }
                    }
                }
            }
        }

        return null
    }

}
