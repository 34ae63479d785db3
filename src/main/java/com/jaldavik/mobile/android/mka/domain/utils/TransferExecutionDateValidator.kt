/*
 * Decides on which dates a transfer may be executed. A date qualifies if it is a weekday, the
 * injected Holiday does not flag it, it is after today, and it falls within the optional minimum
 * and maximum lead times counted from clock.today. initialValidMinDate picks a starting date,
 * isValid checks a single date, and getNearestValidDate moves forward one day at a time until
 * isValid accepts a date or the maximum bound is passed. Each call reads clock.today again, so
 * results follow the current day.
 */
package com.jaldavik.mobile.android.mka.domain.utils

import com.jaldavik.mobile.android.Holiday
import com.jaldavik.mobile.android.core.types.SFClock
import org.threeten.bp.DayOfWeek.SATURDAY
import org.threeten.bp.DayOfWeek.SUNDAY
import org.threeten.bp.LocalDate

class TransferExecutionDateValidator(
    private val holiday: Holiday,
    private val clock: SFClock,
    private val minLeadTime: Int?,
    private val maxLeadTime: Int?
) {

    fun initialValidMinDate(): LocalDate {
        val invalidMinDate = minLeadTime?.let { clock.today.plusDays(it.toLong()) } ?: clock.today
        // When the lead-time date is a weekend day or a holiday, the search starts from the
        // following day. For example, a Saturday lead date yields Monday, or a later day if Monday
        // is a holiday.
        if (!isMinDateValid(invalidMinDate)) return nearestValidDate(invalidMinDate)
        return invalidMinDate
    }

    private fun isMinDateValid(minDate: LocalDate) = (minDate.dayOfWeek != SATURDAY) && (minDate.dayOfWeek != SUNDAY) && !holiday.isHoliday(minDate)

    private fun nearestValidDate(invalidMinDate: LocalDate): LocalDate {
        var dateToCheck = invalidMinDate
        // The loop ignores maxLeadTime, so it stops only at the first weekday that is not a
        // holiday.
        do {
            dateToCheck = dateToCheck.plusDays(1)
        } while (!isMinDateValid(dateToCheck))
        return dateToCheck
    }

    fun isValid(date: LocalDate): Boolean {
        if (date.dayOfWeek == SATURDAY || date.dayOfWeek == SUNDAY) return false

        if (holiday.isHoliday(date)) return false

        val today = clock.today
        if (date == today) return false

        // The minimum bound is inclusive: with minLeadTime 2 and today a Monday, Tuesday is
        // rejected and Wednesday passes.
        if (minLeadTime != null && date.isBefore(today.plusDays(minLeadTime.toLong()))) return false

        // The maximum bound is inclusive as well; only dates strictly after today plus maxLeadTime
        // are rejected.
        if (maxLeadTime != null && date.isAfter(today.plusDays(maxLeadTime.toLong()))) return false

        return true
    }

    // Returns the next valid date after the given one, or null once the max lead time is exceeded
    fun getNearestValidDate(date: LocalDate): LocalDate? {
        val minDate = minLeadTime?.let { clock.today.plusDays(it.toLong()) }
        // The bound is computed once before the loop, so it stays fixed even if today changes
        // during the search.
        val maxDate = maxLeadTime?.let { clock.today.plusDays(it.toLong()) }
        var currentDate = date
        do {
            currentDate = currentDate.plusDays(1L)
            // The search gives up once the max lead time is set and exceeded; otherwise it continues until
            // isValid accepts a date.
            if (maxDate != null && currentDate.isAfter(maxDate)) return null
        } while (!isValid(currentDate))
        return currentDate
    }

}
