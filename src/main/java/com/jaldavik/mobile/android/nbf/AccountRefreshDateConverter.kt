/*
 * Turns an account refresh time into a localized label. A zero timestamp or a null date gives the
 * "no refresh date" text, recent times give relative phrases, and anything a day or more old falls
 * back to a formatted calendar date. The Long overload converts epoch milliseconds to a local
 * date-time and passes it to the LocalDateTime overload, which measures the gap to the injected
 * clock.
 */
package com.jaldavik.mobile.android.nbf

import android.content.Context
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.smob.android.R
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime

class AccountRefreshDateConverter(private val context: Context,
                                  private val clock: SFClock,
                                  private val dateTimeFormatter: SFDateTimeFormatter) {

    fun convert(refreshTimestampMs: Long): String {
        val date = Instant.ofEpochMilli(refreshTimestampMs).atZone(injectZoneId()).toLocalDateTime()
        // A timestamp of 0 is treated as "never refreshed" and becomes null.
        val optionalDate = date.takeIf { refreshTimestampMs != 0L }
        return convert(optionalDate)
    }

    fun convert(date: LocalDateTime?): String {
        if (date == null) {
            return context.getString(R.string.nbf_no_refresh_date)
        }

        // A date after clock.now gives a negative duration, so no range below matches and the
        // formatted date is shown.
        val duration = Duration.between(date, clock.now)
        val minutes = duration.toMinutes()
        val hours = duration.toHours()

        val dateString: String

        // toMinutes truncates, so 5 min 59 s still counts as right now; 150 minutes gives hours =
        // 2 and the x-hours text.
        dateString = if (minutes in 0..5) {
            context.getString(R.string.nbf_refresh_date_right_now)
        } else if (minutes in 6..59) {
            context.getString(R.string.nbf_refresh_date_minutes_ago, minutes)
        } else if (minutes in 60..119) {
            context.getString(R.string.nbf_refresh_date_hour_ago)
        } else if (minutes >= 120 && hours < 24) {
            context.getString(R.string.nbf_refresh_date_x_hours_ago, hours)
        } else {
            context.getString(R.string.nbf_refresh_date, dateTimeFormatter.format(date.toLocalDate()))
        }
        return dateString
    }
}
