/*
 * Models a turnover query window as either a number of days or a pair of booking-date bounds.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

import org.threeten.bp.LocalDate

sealed class TurnoverRange {
    class TurnoverDays(val turnoverDays: Int) : TurnoverRange()
    class TurnoverDateRange(
            val fromBookingDate: LocalDate,
            val toBookingDate: LocalDate
    ) : TurnoverRange() {
        /**
         * Both ends count, since && binds before ||: for 1 to 3 March, the 2nd and 3rd match but
         * the 4th does not.
         */
        fun includes(date: LocalDate): Boolean {
            return fromBookingDate.isEqual(date)
                    || toBookingDate.isEqual(date)
                    || date.isAfter(fromBookingDate)
                    && date.isBefore(toBookingDate)
        }
    }
}
