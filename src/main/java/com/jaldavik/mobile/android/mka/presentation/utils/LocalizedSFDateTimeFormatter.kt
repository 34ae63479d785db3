/*
 * Turns threeten-bp dates, times and months into text for the locale given at construction, as an
 * SFDateTimeFormatter. The four formatters are built once per instance from that locale, so each
 * call only picks one and applies it.
 */
package com.jaldavik.mobile.android.mka.presentation.utils

import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter

import java.util.Locale

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.Month
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.format.TextStyle

class LocalizedSFDateTimeFormatter(private val locale: Locale) : SFDateTimeFormatter {

    private val mediumDateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale)
    private val mediumTimeFormat = DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM).withLocale(locale)
    private val mediumDateTimeFormat = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM).withLocale(locale)
    /**
     * Only formatShort uses this short time style, while the other three calls use medium style.
     */
    private val shortTimeFormat = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale)

    override fun format(date: LocalDate): String = date.format(mediumDateFormat)

    override fun format(time: LocalTime): String = time.format(mediumTimeFormat)

    override fun format(dateTime: LocalDateTime): String = dateTime.format(mediumDateTimeFormat)

    override fun formatShort(time: LocalTime): String = time.format(shortTimeFormat)

    /**
     * take(3) caps the locale's short month name at three characters, so a longer abbreviation is
     * cut, and any trailing dot can be lost; names of three or fewer characters pass unchanged.
     */
    override fun monthShort(month: Month): String = month.getDisplayName(TextStyle.SHORT, locale).take(3)

    override fun monthFull(month: Month): String = month.getDisplayName(TextStyle.FULL, locale)
}
