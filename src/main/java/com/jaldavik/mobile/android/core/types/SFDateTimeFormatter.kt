/*
 * Declares text formatting for dates, times and date-times, plus a shorter time form and short and
 * full month names, leaving the exact patterns to implementations.
 */
package com.jaldavik.mobile.android.core.types

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.Month

interface SFDateTimeFormatter {
	fun format(dateTime: LocalDateTime): String

	fun format(date: LocalDate): String

	fun format(time: LocalTime): String

	fun formatShort(time: LocalTime): String

	fun monthShort(month: Month): String

	fun monthFull(month: Month): String
}
