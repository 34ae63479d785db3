/*
 * Tests the SCA expiry use case against a clock pinned to one morning, with contracts saved into
 * the test graph's local contract repository. Each test saves a single branding contract with a
 * chosen expiry date, or saves nothing, and reads which contract the use case reports as expiring.
 */
package com.jaldavik.mobile.android.hybridbanking.sca

import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.MkaTestGraph
import com.jaldavik.mobile.android.mka.domain.utils.AdjustableClock
import com.jaldavik.smob.android.data.DataManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/** The strong customer authentication's expiry notice: the branding contract while its expiry lies ahead. */
@RunWith(RobolectricTestRunner::class)
class ScaExpirationTest {

    private val graph = MkaTestGraph()
    private val contracts = graph.koin.get<ContractListRepositoryLocal>()
    /**
     * The fixed clock makes "today" and "two days later" fixed, so the boundary cases below are
     * deterministic.
     */
    private val useCase = GetScaExpirationDataUseCase(DataManager.getInstance(), contracts, AdjustableClock(LocalDateTime.of(2026, 12, 10, 9, 0)))

    /**
     * Closes the test graph after each test so the next one starts with an empty repository.
     */
    @After
    fun tearDown() = graph.close()

    /**
     * Saves a contract list whose branding contract carries the given date as its last argument,
     * with no other contracts.
     */
    private fun contractExpiringOn(date: LocalDate?) = runBlocking {
        contracts.save(ContractList(
            BrandingContractInfo("c1", "user1", "Erika", "20050550", null, null, "Sparkasse Nord", null, null, emptyList(), date),
            emptyList()))
    }

    @Test
    fun aContractWhoseScaRunsOutInTwoDaysIsShown() = runBlocking {
        // The expiry lies two days after the clock's day, so it is ahead and the contract is
        // reported.
        contractExpiringOn(LocalDate.of(2026, 12, 12))

        val info = useCase.execute().getOrThrow()

        assertEquals("c1", info.contractWithExpiringSca?.contractId)
        assertEquals(emptyList<Any>(), info.hbciAccountsWithExpiringSca)
    }

    @Test
    fun anScaRunningOutTodayOrWithoutContractIsNotShown() = runBlocking {
        // Before anything is saved there is no contract, and the result is null rather than a
        // failure.
        assertNull(useCase.execute().getOrThrow().contractWithExpiringSca)

        // An expiry on the clock's own day does not count as lying ahead, so nothing is reported.
        contractExpiringOn(LocalDate.of(2026, 12, 10))
        assertNull(useCase.execute().getOrThrow().contractWithExpiringSca)
    }
}
