/*
 * Wraps another SFDateTimeFormatter and forwards each call to it unchanged, except LocalDateTime
 * formatting, which uses its own fixed pattern.
 */
package com.jaldavik.mobile.android.mka.domain.utils

import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.Month
import org.threeten.bp.format.DateTimeFormatter

/**
 * Class used to format dates in ZipBuilder. Delegates to the default formatter,
 * except for date times, which use the pattern "yyyyMMdd_HHmmssSSS".
 */
class ZipBuilderDateTimeFormatter(private val defaultFormatter: SFDateTimeFormatter) : SFDateTimeFormatter {

    /**
     * The DateTimeFormatter is immutable, so it is built once and shared by all calls.
     */
    private val dateTimeFormat = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmssSSS")

    override fun format(date: LocalDate): String = defaultFormatter.format(date)

    /**
     * The output is always 8 date digits, an underscore and 9 time digits down to milliseconds.
     * This fixed width makes the strings sort lexically in time order.
     */
    override fun format(dateTime: LocalDateTime): String = dateTime.format(dateTimeFormat)

    override fun format(time: LocalTime): String = defaultFormatter.format(time)

    override fun formatShort(time: LocalTime): String = defaultFormatter.formatShort(time)

    override fun monthFull(month: Month): String = defaultFormatter.monthFull(month)

    override fun monthShort(month: Month): String = defaultFormatter.monthShort(month)
}
