/*
 * Tests MaintenanceEntryResponse.isActive against an SFClock registered in Koin, whose readings
 * all derive from a mutable time field so a test can move the clock between calls. Entries are
 * parsed with Gson from the service's JSON, where start and end are written as day.month.year
 * hour:minute. Each test starts Koin itself, which lets the second test first check an entry with
 * no clock registered. tearDown stops Koin after each test.
 */
package com.jaldavik.mobile.android.sfm.persistence

import com.google.gson.Gson
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.sfm.data.model.MaintenanceEntryResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class MaintenanceEntryActiveTest {

    private var time = LocalDateTime.of(2024, 3, 1, 12, 0)
    private val clock = object : SFClock {
        // A fixed UTC offset keeps the instant and the local time on the same wall clock, so no
        // zone rules shift the test times.
        override val zonedNow: ZonedDateTime get() = time.atZone(ZoneOffset.UTC)
        override val instant: Instant get() = zonedNow.toInstant()
        override val now: LocalDateTime get() = time
        override val today: LocalDate get() = time.toLocalDate()
    }

    @After
    fun tearDown() = stopKoin()

    private fun entry(json: String) = Gson().fromJson(json, MaintenanceEntryResponse::class.java)

    @Test
    fun maintenanceIsActiveFromItsStartToItsEndInclusive() {
        startKoin { modules(module { single<SFClock> { clock } }) }
        val entry = entry("""{"blz":"1","titel":"Wartung","text":"t","start":"01.03.2024 12:00","end":"01.03.2024 14:00"}""")
        assertEquals("Wartung", entry.title)

        // Worked bounds: with start 12:00 and end 14:00 on the same day, 12:00 and 14:00 count as
        // active, while 14:01 and 11:59 do not.
        assertTrue(entry.isActive())
        time = LocalDateTime.of(2024, 3, 1, 14, 0)
        assertTrue(entry.isActive())
        time = LocalDateTime.of(2024, 3, 1, 14, 1)
        assertFalse(entry.isActive())
        time = LocalDateTime.of(2024, 3, 1, 11, 59)
        assertFalse(entry.isActive())
    }

    @Test
    fun unreadableDatesOrNoClockMeanNotActive() {
        val entry = entry("""{"titel":"W","text":"t","start":"01.03.2024 12:00","end":"01.03.2024 14:00"}""")
        // Koin is not started yet, so no clock can be resolved; isActive returns false instead of
        // throwing.
        assertFalse("no clock", entry.isActive())

        startKoin { modules(module { single<SFClock> { clock } }) }
        // A start in ISO form does not match the expected pattern, and an entry without dates has
        // nothing to compare, so both read as not active.
        assertFalse(entry("""{"titel":"W","text":"t","start":"2024-03-01","end":"01.03.2024 14:00"}""").isActive())
        assertFalse(entry("""{"titel":"W","text":"t"}""").isActive())
    }
}
