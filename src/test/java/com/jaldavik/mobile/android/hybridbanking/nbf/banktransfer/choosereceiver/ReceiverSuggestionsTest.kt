/*
 * Runs AutoCompletionDataMapper over an in-memory source of three receivers and checks both what
 * it returns and what it asks the source. init is passed through to the source, and each query
 * reaches the source lower-cased. Blank input never reaches the source at all.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosereceiver

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Bank transfer, receiver step: the suggestions offered while the receiver's name is typed. */
class ReceiverSuggestionsTest {

    /** The receivers the hybrid bank knows (templates and turnovers), held in memory. */
    private class KnownReceivers(private val receivers: List<RecipientAutocompletionData>) :
        HybridAutoCompletionDataMapper {
        /**
         * initialised and queries record the mapper's calls so the tests can see what was
         * forwarded.
         */
        var initialised = false
        val queries = mutableListOf<String>()

        override suspend fun init() {
            initialised = true
        }

        /**
         * Filters by each entry's contains check on the query as received and logs that query; the
         * matching rule lives in contains, not here.
         */
        override suspend fun getHybridAutoCompleteTurnovers(normedSearchQuery: String) =
            receivers.filter { it.contains(normedSearchQuery) }.also { queries += normedSearchQuery }
    }

    /**
     * Two entries have a name with muster in it; the third has a null name, so only its IBAN can
     * match.
     */
    private val known = KnownReceivers(
        listOf(
            RecipientAutocompletionData("DE02120300000000202051", "Erika Mustermann"),
            RecipientAutocompletionData("DE02500105170137075030", "Max Muster"),
            RecipientAutocompletionData("DE88100900001234567892", null)
        )
    )
    private val mapper = AutoCompletionDataMapper(known)

    @Test
    fun offersReceiversWhoseNameOrIbanMatchTheInput() = runBlocking {
        mapper.init()
        assertTrue(known.initialised)

        // MUSTER arrives at the source as muster. Both named entries match and come back in list
        // order.
        assertEquals(listOf("Erika Mustermann", "Max Muster"), mapper.getHybridAutoCompletionList("MUSTER").map { it.name })
        assertEquals(listOf("DE88100900001234567892"), mapper.getHybridAutoCompletionList("de881").map { it.iban })
        assertEquals(listOf("muster", "de881"), known.queries)
    }

    @Test
    fun blankInputOffersNothingAndAsksNoOne() = runBlocking {
        // Whitespace-only input returns an empty list without querying the source. A non-blank
        // query with no match also returns an empty list.
        assertEquals(emptyList<RecipientAutocompletionData>(), mapper.getHybridAutoCompletionList("   "))
        assertEquals(emptyList<String>(), known.queries)
        assertEquals(emptyList<RecipientAutocompletionData>(), mapper.getHybridAutoCompletionList("Schmidt"))
    }
}
