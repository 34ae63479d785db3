/*
 * Robolectric tests build NbfTurnoverTagEditViewModel on an in-memory Room database seeded with
 * three tags. They check its LiveData: the current tags, the autocomplete list, the add limit and
 * the finish event. The view model works on Dispatchers.IO, so steps are followed by awaitUntil,
 * which idles the main looper and retries until the expected value shows. All local repositories
 * share one adapter over the same database. The remote tag repository is built on Retrofit with a
 * loopback base URL.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag

import android.os.Looper
import androidx.room.Room
import com.google.gson.Gson
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.NbfTurnoverTagEditViewModel.FinishEventData.PassSelectionToCaller
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.data.api.TurnoverMiscService
import com.jaldavik.mobile.android.mka.data.repository.TurnoverMiscRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverTag
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangePartTurnoverUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangePartTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetCreditTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetGiroTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetPaymentTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadLocalTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadTurnoverTagsUseCase
import com.jaldavik.mobile.android.mka.persistence.MkaTestDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.AccountRepositoryLocalImpl
import com.jaldavik.mobile.android.mka.persistence.repositories.CreditTurnoversRepositoryLocalImpl
import com.jaldavik.mobile.android.mka.persistence.repositories.GiroTurnoversRepositoryLocalImpl
import com.jaldavik.mobile.android.mka.persistence.repositories.PaymentTurnoversRepositoryLocalImpl
import com.jaldavik.mobile.android.mka.persistence.repositories.TurnoverTagRepositoryLocalImpl
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProviderImpl
import com.jaldavik.mobile.android.mkabanking.presentation.common.MkaErrorConverter
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentationConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** Turnover details, tags: picking up to three tags for a part, helped by the tags already known. */
@RunWith(RobolectricTestRunner::class)
class NbfTurnoverTagEditViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    // The test database holds a few of the app's tables; the tag table as the app database creates it.
    private val db: MkaDatabase = Room.inMemoryDatabaseBuilder(context, MkaTestDatabase::class.java).build().apply {
        // Runs when the database is built, before any repository exists, so the tag inserts in
        // viewModel find the table.
        openHelper.writableDatabase.execSQL(
            "CREATE TABLE IF NOT EXISTS `turnover_tags` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                "`revenue_count` INTEGER, `expenditure_count` INTEGER, PRIMARY KEY(`id`))"
        )
    }
    /**
     * Hands the one in-memory database to every repository. open and create report success
     * whatever password they get, and clearAll empties the Room tables.
     */
    private val adapter = object : MkaDatabaseAdapter<MkaDatabase> {
        override fun isOpen() = db.isOpen
        override fun getMkaDatabase() = db
        override suspend fun open(dbPassword: CharArray) = true
        override suspend fun create(dbPassword: CharArray) = true
        override fun close() = db.close()
        override fun forceCheckpoint() = Unit
        override suspend fun clearAll() = db.clearAllTables()
    }

    @After
    fun tearDown() = db.close()

    /**
     * Seeds the tags again for each view model and builds the repositories and use cases on the
     * shared adapter. It returns only once the first load has turned progress off.
     */
    private fun viewModel(mode: TurnoverTagEditMode): NbfTurnoverTagEditViewModel {
        val tags = TurnoverTagRepositoryLocalImpl(adapter)
        runBlocking {
            // Three tags, t0 to t2, each with a revenue count of 1. Two of the names begin with
            // Urlaub, so one search can match both.
            tags.insert(listOf("Urlaubskasse", "Miete", "Urlaub").mapIndexed { i, name -> TurnoverTag("t$i", name, 1, 0) })
        }
        val accounts = GetAccountLocalUseCase(AccountRepositoryLocalImpl(adapter))
        val giro = GiroTurnoversRepositoryLocalImpl(adapter)
        val credit = CreditTurnoversRepositoryLocalImpl(adapter)
        val payment = PaymentTurnoversRepositoryLocalImpl(adapter)
        val loadTurnover = LoadLocalTurnoverByIdUseCase(
            GetGiroTurnoverByIdUseCase(giro), GetCreditTurnoverByIdUseCase(credit), GetPaymentTurnoverByIdUseCase(payment), accounts
        )
        // Retrofit needs a base URL to build the service. This one is a loopback address.
        val misc = TurnoverMiscRepositoryImpl(
            Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(TurnoverMiscService::class.java), MkaRequestExecutor(Gson())
        )
        val resources = ResourceProviderImpl(context)
        return NbfTurnoverTagEditViewModel(
            mode,
            LoadTurnoverTagsUseCase(tags),
            ChangePartTurnoverUseCase(loadTurnover, accounts, ChangePartTurnoversUseCase(loadTurnover, giro, credit, payment, accounts, misc)),
            ErrorBottomSheetHandler(ErrorBottomSheetPresentationConverter(MkaErrorConverter(resources))),
            resources,
            Dispatchers.IO,
        ).also { vm -> awaitUntil { vm.progress.value == false } }
    }

    @Test
    fun suggestsKnownTagsAndHandsTheChosenThreeBackToTheSplitting() {
        // Select mode for part index 2, starting with one tag. The index must come back unchanged
        // in the finish event.
        val vm = viewModel(TurnoverTagEditMode.Select(index = 2, tags = arrayOf("Miete")))
        assertEquals(listOf("Miete"), vm.presentation.value!!.currentTags.toList())

        // A mixed-case search of three letters. The result shows that matching ignores case and
        // lists Urlaub before Urlaubskasse.
        vm.onSearchChange("urL")
        awaitUntil { vm.autoCompletionList.value!!.isNotEmpty() }
        assertEquals(listOf("Urlaub", "Urlaubskasse"), vm.autoCompletionList.value)

        // The surrounding spaces must be trimmed, because Reise comes back without them.
        vm.addTag("  Reise ")
        vm.addTag("Auto")
        vm.addTag("Mehr")
        // Miete plus Reise and Auto make three. Mehr is not taken, and canAddTag turns false.
        awaitUntil { vm.presentation.value!!.currentTags.size == 3 }
        assertFalse(vm.presentation.value!!.canAddTag)

        vm.save()
        // Saving in Select mode ends in a PassSelectionToCaller event that carries the index and
        // the tags.
        awaitUntil { vm.finishEvent.value != null }
        val selection = vm.finishEvent.value as PassSelectionToCaller
        assertEquals(2, selection.index)
        assertArrayEquals(arrayOf("Miete", "Reise", "Auto"), selection.tags)
    }

    @Test
    fun shortSearchesBlankTagsAndRemovedTagsLeaveTheSelection() {
        val vm = viewModel(TurnoverTagEditMode.Select(index = 0, tags = arrayOf("Miete", "Urlaub")))

        // A two-letter search must leave the suggestion list empty, unlike the three-letter search
        // above.
        vm.onSearchChange("Ur")
        vm.addTag("   ")
        // Both spellings are tried. Either way, only Miete may remain afterwards.
        vm.removeTag("urlaub")
        vm.removeTag("Urlaub")
        // One idle delivers whatever the main thread has posted before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<String>(), vm.autoCompletionList.value)
        assertEquals(listOf("Miete"), vm.presentation.value!!.currentTags.toList())
        assertTrue(vm.presentation.value!!.canAddTag)
    }

    /**
     * Polls up to 500 times, 10 ms apart, about five seconds in all. The main looper is idled
     * before each check so posted LiveData values are visible.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        // Reached only when every try failed, so a stuck condition fails the test instead of
        // passing on stale values.
        throw AssertionError("condition not reached")
    }
}
