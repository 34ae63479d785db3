/*
 * Decides whether a maintenance entry's window contains the current time. It parses the start and
 * end strings and reads now from the SFClock in Koin's global context.
 */
package com.jaldavik.mobile.android.sfm.persistence

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.sfm.data.model.MaintenanceEntryResponse

import org.koin.core.context.GlobalContext
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

fun MaintenanceEntryResponse.isActive(): Boolean {
    return try {
        val pattern = "dd.MM.yyyy HH:mm"
        val format = DateTimeFormatter.ofPattern(pattern)
        val startDate = LocalDateTime.from(format.parse(startDate))
        val endDate = LocalDateTime.from(format.parse(endDate))
        val clock: SFClock = GlobalContext.get().get()
        var now = clock.now
        // Both bounds are inclusive: 10.05.2024 08:00 to 10.05.2024 12:00 is active at exactly
        // 08:00 and at 12:00.
        now == startDate || (now.isAfter(startDate) && now.isBefore(endDate)) || now == endDate
    } catch (e: Exception) {
        // A malformed date or a missing clock makes the entry inactive instead of throwing.
        false
    }
}
