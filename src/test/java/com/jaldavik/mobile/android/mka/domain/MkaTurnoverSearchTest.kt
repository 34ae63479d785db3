/*
 * Loads turnovers through PaymentTurnoversRepository from one queued server answer and runs the
 * app's turnover search over the loaded list. A second test refreshes turnover categories twice,
 * the second time against a 500 answer, and then reads them back from the local store. Both tests
 * build on MkaTestGraph, whose in-memory turnover_categories table receives what the refresh
 * writes.
 */
package com.jaldavik.mobile.android.mka.domain

import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverRange
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadTurnoverCategoriesUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.PaymentTurnoversRepository
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoverCategoriesUseCase
import com.jaldavik.mobile.android.mka.presentation.utils.SearchTurnoverUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Turnovers loaded from the server as the refresh use cases load them (their local stores' SQL is
 * hidden), then searched as the turnover search does; their categories refreshed into the store.
 */
@RunWith(RobolectricTestRunner::class)
class MkaTurnoverSearchTest {

    /**
     * One graph for each test method, closed after it.
     */
    private val graph = MkaTestGraph()
    private val turnovers = graph.koin.get<PaymentTurnoversRepository>()

    @After
    fun tearDown() = graph.close()

    /**
     * JSON for one booked turnover with equal booking and value dates. cents is in minor units
     * with two decimal places, so -5500 is -55.00 EUR.
     */
    private fun turnover(id: String, name: String, reference: String, date: String, cents: Long) =
        """{"id":"$id","name":"$name","reference":"$reference","bookingDate":"$date","valueDate":"$date",
            "amount":{"value":$cents,"decimalPlaces":2,"currency":"EUR"},"refund":false}"""

    @Test
    fun loadedTurnoversAreSearchedByNameThenReferenceThenAmount() = runBlocking {
        // Three turnovers in server order t1, t2, t3, each containing strom in its name or its
        // reference.
        graph.answer("""{"payload":{"turnoverListBooked":[${turnover("t1", "Stadtwerke", "Abschlag Strom", "2026-12-01", -5500)},
            ${turnover("t2", "Strom AG", "Rechnung", "2026-11-20", -1200)},${turnover("t3", "Miete", "Strom inkl.", "2026-12-03", -90000)}]},
            "messages":[]}""")

        val loaded = turnovers.getTurnovers("acc-1", null, TurnoverRange.TurnoverDays(30)).getOrThrow().data

        // The date string 2026-12-01 arrives parsed as a LocalDate.
        assertEquals(LocalDate.of(2026, 12, 1), loaded.first().bookingDate)
        // sortIndex counts down in server order: the first turnover gets 2 and the last gets 0.
        assertEquals(listOf(2, 1, 0), loaded.map { it.sortIndex })
        val search = graph.koin.get<SearchTurnoverUtils>()
        // strom matches regardless of case. The expected order puts the name match t2 ahead of the
        // reference matches t3 and t1.
        assertEquals(listOf("t2", "t3", "t1"), search.searchTurnovers(loaded, "strom").map { it.id })
        // 900 finds only t3, whose amount of -90000 cents is -900.00; no name or reference
        // contains 900.
        assertEquals(listOf("t3"), search.searchTurnovers(loaded, "900").map { it.id })
        // An empty query returns no turnovers rather than all of them.
        assertEquals(emptyList<Any>(), search.searchTurnovers(loaded, ""))
    }

    @Test
    fun categoriesAreRefreshedIntoTheStoreAndAFailedRefreshKeepsThem() = runBlocking {
        // Category 7 has a start timestamp and category 9 has none; the 500 answer is for the
        // second refresh.
        graph.answer("""{"payload":[{"id":7,"name":"Wohnen","startTimestamp":"2026-01-01T00:00:00"},{"id":9,"name":"Freizeit"}],"messages":[]}""")
        graph.answer("""{"payload":null,"messages":[]}""", 500)

        graph.koin.get<RefreshTurnoverCategoriesUseCase>().execute().getOrThrow()
        // A refresh answered with 500 comes back as a failure result instead of throwing.
        assertTrue(graph.koin.get<RefreshTurnoverCategoriesUseCase>().execute().isFailure)

        // The store still holds both categories after the failed refresh.
        val stored = graph.koin.get<LoadTurnoverCategoriesUseCase>().execute()
        // Sorting by id keeps the store's own order out of the check.
        assertEquals(listOf("Wohnen", "Freizeit"), stored.sortedBy { it.id }.map { it.name })
        assertEquals(LocalDateTime.of(2026, 1, 1, 0, 0), stored.first { it.id == 7 }.startTimestamp)
    }
}
