/*
 * Runs MaintenanceRepository.init over entries kept in a list behind MaintenanceRepositoryLocal
 * and checks the single value its subject emits. Koin supplies an SFClock fixed at noon. Each test
 * fills the list first, then builds the repository and subscribes a test observer to subject
 * before init so the emission is caught.
 */
package com.jaldavik.mobile.android.widgets.repositories.sfm

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.sfm.data.model.MaintenanceEntryResponse
import com.jaldavik.mobile.android.sfm.domain.repository.MaintenanceRepositoryLocal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class MaintenanceRepositoryTest {

    private val noon = LocalDateTime.of(2026, 12, 14, 12, 0)
    private val stored = mutableListOf<MaintenanceEntryResponse>()

    // The SFM database's own tables are created by hidden SQL (a string-table id), so the entries
    // are held here behind the same interface.
    private val local = object : MaintenanceRepositoryLocal {
        // A copy is returned, so the list the repository gets does not change when stored does.
        override suspend fun loadMaintenanceEntries() = stored.toList()
        override suspend fun storeMaintenanceEntry(entry: MaintenanceEntryResponse) {
            stored.add(entry)
        }
        override suspend fun removeMaintenanceEntries() = stored.clear()
    }

    @Before
    fun setUp() {
        // The maintenance window is checked against the clock Koin hands out.
        startKoin {
            modules(module {
                single<SFClock> {
                    object : SFClock {
                        /**
                         * Every reading of the fixed clock derives from the same noon, taken as
                         * UTC for the zoned and instant values.
                         */
                        override val zonedNow: ZonedDateTime get() = noon.atZone(ZoneOffset.UTC)
                        override val instant: Instant get() = zonedNow.toInstant()
                        override val now: LocalDateTime get() = noon
                        override val today: LocalDate get() = noon.toLocalDate()
                    }
                }
            })
        }
    }

    @After
    fun tearDown() {
        // Koin is global; stopping it lets the next test's startKoin run without finding one
        // already started.
        stopKoin()
    }

    private fun entry(title: String, start: String, end: String) =
        MaintenanceEntryResponse(null, "10050000", title, "Wartung", start, end)

    @Test
    fun storedMaintenanceReachesTheWidgetValidWhileOneWindowIsOpen() {
        stored.add(entry("vorbei", "01.12.2026 08:00", "01.12.2026 10:00"))
        stored.add(entry("jetzt", "14.12.2026 11:00", "14.12.2026 13:00"))
        val repository = MaintenanceRepository(local)
        val widget = repository.subject.test()

        repository.init()

        // single() also asserts that init emitted exactly one value. Both the finished and the
        // open entry are passed on, and the data is valid because noon lies between 11:00 and
        // 13:00 of the "jetzt" window.
        val data = widget.values().single()
        assertEquals(setOf("vorbei", "jetzt"), data.data.map { it.title }.toSet())
        assertTrue(data.isValid)
    }

    @Test
    fun closedOrUnreadableWindowsMakeTheDataInvalid() {
        stored.add(entry("vorbei", "01.12.2026 08:00", "01.12.2026 10:00"))
        stored.add(entry("kaputt", "morgen", "irgendwann"))
        val repository = MaintenanceRepository(local)
        val widget = repository.subject.test()

        repository.init()

        // Neither the window that ended at 10:00 nor the entry whose times do not parse covers
        // noon.
        assertFalse(widget.values().single().isValid)
    }
}
