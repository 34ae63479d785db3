/*
 * Converts threetenbp local dates, times and date-times to and from ISO-8601 text without offset
 * or zone, using one fixed ISO formatter per type in both directions so formatted output parses
 * back.
 */
package com.jaldavik.mobile.android.mka.coredomain.utils

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

object DateTimeConversionUtils {

    private val DATE_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE
    private val TIME_FORMATTER = DateTimeFormatter.ISO_LOCAL_TIME
    private val DATE_TIME_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    fun toString(value: LocalDate): String = DATE_FORMATTER.format(value)
    fun toString(value: LocalTime): String = TIME_FORMATTER.format(value)
    fun toString(value: LocalDateTime): String = DATE_TIME_FORMATTER.format(value)

    /**
     * Parsing throws DateTimeParseException on malformed text or on trailing data such as an
     * offset suffix.
     */
    fun toLocalDate(value: String): LocalDate = DATE_FORMATTER.parse(value, LocalDate.FROM)
    fun toLocalTime(value: String): LocalTime = TIME_FORMATTER.parse(value, LocalTime.FROM)
    fun toLocalDateTime(value: String): LocalDateTime = DATE_TIME_FORMATTER.parse(value, LocalDateTime.FROM)
}
