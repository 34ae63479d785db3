/*
 * Feeds BankListUseCases two in-memory bank lists parsed from semicolon-separated text, a small
 * test list and the main list. It also supplies a contract repository whose branding contract
 * carries the bank code 20050550. Lookups by bank code and by BIC, and text searches with their
 * two flags, are checked against these rows.
 */
package com.jaldavik.mobile.android.mka.domain

import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.data.repository.BankListRepositoryInMemory
import com.jaldavik.mobile.android.mka.domain.usecase.BankListUseCases
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Institutes looked up by bank code and searched, over the in-memory bank lists. */
class BankListUseCasesTest {

    private val banks = """
        name;blz;bic;rz
        Sparkasse Nord;20050550;HASPDEHHXXX;8
        BW Bank;60050101;SOLADEST600;8
        Volksbank Mitte;26061291;GENODEF1DUD;2
        DKB;12030000;BYLADEM1001;8
        Alte Bank;11111111;ALTEDEXXXXX;0
    """.trimIndent()

    private val testBanks = """
        name;blz;bic;rz
        Testsparkasse;99999999;TESTDEXXXXX;8
    """.trimIndent()

    /**
     * Only get feeds these expectations. Its branding contract names the user's own institute, the
     * one filterBrandingInstitute drops.
     */
    private val contracts = object : ContractListRepositoryLocal {
        override suspend fun get() = ContractList(
            BrandingContractInfo("c1", "user", "User", "20050550", null, null, "Sparkasse Nord", null, null, emptyList(), null),
            emptyList()
        )
        override suspend fun save(contractList: ContractList) = Unit
        override fun observe(): Flow<ContractList?> = flowOf(null)
        override suspend fun delete() = Unit
    }

    /**
     * The test list is passed first and the main list second. The lookup of 99999999 shows the
     * test list is searched as well.
     */
    private val useCases = BankListUseCases(
        BankListRepositoryInMemory(testBanks.byteInputStream()),
        BankListRepositoryInMemory(banks.byteInputStream()),
        contracts
    )

    @Test
    fun findsAnInstituteByBankCode() = runBlocking {
        val bank = useCases.findBankForBankCode("20050550")!!
        assertEquals("Sparkasse Nord", bank.name)
        assertTrue(bank.isSparkasse)
        assertFalse(useCases.findBankForBankCode("60050101")!!.isSparkasse)
        assertEquals("GENODEF1DUD", useCases.findBankByBic("GENODEF1DUD")!!.bic)
    }

    @Test
    fun aBankCodeOnlyInTheTestListIsASparkasseAndAnUnknownOneIsMissing() = runBlocking {
        assertTrue(useCases.findBankForBankCode("99999999")!!.isSparkasse)
        // This code is a row of the main list, yet the lookup is expected to return null.
        assertNull(useCases.findBankForBankCode("11111111"))
    }

    @Test
    fun searchKeepsTheInstitutesOfTheComputingCentreAndDropsTheUsersOwn() = runBlocking {
        // Empty text matches every name, and with the default flags only two rows remain: 60050101
        // comes before 20050550, not in file order. Setting filterBrandingInstitute removes
        // 20050550, the bank code of the branding contract.
        assertEquals(listOf("60050101", "20050550"), useCases.filterBy("", filterBrandingInstitute = false).map { it.bankCode })
        assertEquals(listOf("60050101"), useCases.filterBy("", filterBrandingInstitute = true).map { it.bankCode })
        // With sparkasseAndBwOnly off, the lower-case text volks still finds the row whose name
        // starts with a capital V.
        assertEquals(listOf("26061291"), useCases.filterBy("volks", sparkasseAndBwOnly = false).map { it.bankCode })
    }
}
