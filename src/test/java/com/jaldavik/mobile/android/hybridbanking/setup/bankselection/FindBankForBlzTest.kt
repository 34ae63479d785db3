/*
 * Tests the bank lookup by bank code against two sources built from CSV: the app's bank lists and
 * a test-institute list. The lookup first asks the app's lists, which here are an empty list plus
 * the bundled production asset, and falls back to the test institutes.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.bankselection

import com.jaldavik.mobile.android.mka.data.repository.BankListRepositoryInMemory
import com.jaldavik.mobile.android.mka.domain.MkaTestGraph
import com.jaldavik.mobile.android.mka.domain.usecase.BankListUseCases
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The setup's bank lookup: the app's bank list first, then the test institutes. */
@RunWith(RobolectricTestRunner::class)
class FindBankForBlzTest {

    private val graph = MkaTestGraph()
    /**
     * Builds an in-memory bank list from CSV text whose first line is the header `header`
     * supplies.
     */
    private fun list(csv: String) = BankListRepositoryInMemory(csv.byteInputStream())
    private val header = "name;bankCode;bic;rz\n"
    /**
     * The test-institute list holds two rows, and the second one's code also appears in the app's
     * production list.
     */
    private val findBank = FindBankForBlzUseCase(
        TestInstituteRepositoryImpl(list(header + "Testbank;99990000;TESTDEXXXXX;8\nZweite Sparkasse;20050550;ZWEIDEXXXXX;8\n")),
        BankListUseCases(
            list(header),
            BankListRepositoryInMemory(RuntimeEnvironment.getApplication().assets.open("bank_prod.csv")),
            graph.koin.get(),
        ),
    )

    @After
    fun tearDown() = graph.close()

    @Test
    fun aBankOfTheAppsListWinsOverATestInstitute() = runBlocking {
        // The code exists in both sources, and the name comes from the app's list, not the test
        // row.
        assertEquals("Hamburger Sparkasse", findBank.execute("20050550")!!.name)
    }

    @Test
    fun aTestInstituteIsFoundWhenTheListLacksItAndAnUnknownCodeIsNot() = runBlocking {
        assertEquals("TESTDEXXXXX", findBank.execute("99990000")!!.bic)
        // A code in neither source yields null.
        assertNull(findBank.execute("12345678"))
    }
}
