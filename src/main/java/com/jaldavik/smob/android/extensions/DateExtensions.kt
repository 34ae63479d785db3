package com.jaldavik.smob.android.extensions

import com.jaldavik.mobile.android.base.lib.DateUtils.SimpleDate
import org.threeten.bp.LocalDate
import java.util.Calendar

/**
 * The day as the HBCI layer's [SimpleDate] (its month counts from 0, as [Calendar]'s does).
 */
fun LocalDate.toSimpleDate(): SimpleDate = SimpleDate(year, monthValue - 1, dayOfMonth)

/**
 * The calendar's day in its own time zone.
 */
fun Calendar.toLocalDate(): LocalDate = LocalDate.of(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))

/**
 * The day of a [SimpleDate]; out-of-range fields roll over as its calendar does.
 */
fun LocalDate.of(date: SimpleDate): LocalDate = date.calendar.toLocalDate()
