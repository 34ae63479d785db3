/*
 * Formats a Calendar's instant as an ISO 8601 timestamp with milliseconds and a numeric offset.
 */
package com.jaldavik.mobile.android.nbfutilities.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

const val ISO_8601_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

fun Calendar.toISO8601FormattedDateTime(): String = SimpleDateFormat(
    ISO_8601_PATTERN,
    Locale.US
).apply {
    // Without this the formatter would use the device default zone rather than the calendar's own.
    timeZone = this@toISO8601FormattedDateTime.timeZone
}.format(this.time)
