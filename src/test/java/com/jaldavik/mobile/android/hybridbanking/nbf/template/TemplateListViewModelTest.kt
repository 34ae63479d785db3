/*
 * Robolectric tests build TemplateListViewModel from the MkaTestGraph's Koin objects and answer
 * its network call with canned JSON from the graph's server. awaitLast watches the view state and
 * error LiveData, pumping the main looper until the loading flag is off. The tests then check the
 * shown templates, the requested path or the error sheet. The legacy dependencies hold no
 * templates, so the migration use case has nothing to move.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.template

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.jaldavik.mobile.android.hybridbanking.nbf.template.presentation.TemplateListViewModel
import com.jaldavik.mobile.android.mka.domain.MkaTestGraph
import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mka.domain.usecase.templates.LoadTemplatesUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.templates.SendTemplateUseCase
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.domain.template.MigrateLegacyTemplatesUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.MkaErrorConverter
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentationConverter
import com.jaldavik.mobile.android.model.Amount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The template list: the bank's templates loaded through the MKA client, and a refused list. */
@RunWith(RobolectricTestRunner::class)
class TemplateListViewModelTest {

    /**
     * One graph per test instance, since JUnit creates a fresh instance for each test. tearDown
     * closes the graph so its server and Koin do not carry over into the next test.
     */
    private val graph = MkaTestGraph()
    private val koin = graph.koin

    /** The HBCI side holds no older templates to move to the bank. */
    private val legacy = object : LegacyDependencies {
        override val sessionId = "s"
        // An empty map is the whole of the legacy side's template data.
        override val templates = emptyMap<Long, Template>()
        override suspend fun getUsersInformation() = null
        override fun getCreateTemplateIntent(template: Template?) = Intent()
        override fun getAccountAssistantIntent(bankCode: String, loginName: String, customerId: String?) = Intent()
        override fun getEditTemplateIntent(template: Template) = Intent()
        override fun getSetupIntent() = Intent()
        override fun refreshDeeplinks() = Unit
        override fun accountOnBoardingUrl() = ""
        override val hybridAccountCount = 0
        override var appTourStarted = false
        override fun setAppTourStateShown(shown: Boolean) = Unit
        // Fails loudly if anything tries to delete a template, because this side holds none.
        override fun deleteTemplate(id: Long) = error("no template to delete")
        override fun isCurrentViewDashboardFragment(fragmentManager: FragmentManager) = false
    }

    @After
    fun tearDown() = graph.close()

    /**
     * Wires the real use cases. The error chain turns MKA errors into bottom-sheet presentations,
     * using the graph's resource provider for texts.
     */
    private fun viewModel() = TemplateListViewModel(
        koin.get<LoadTemplatesUseCase>(),
        MigrateLegacyTemplatesUseCase(legacy, koin.get<SendTemplateUseCase>()),
        ErrorBottomSheetHandler(ErrorBottomSheetPresentationConverter(MkaErrorConverter(koin.get<ResourceProvider>()))),
    )

    /**
     * Collects every value the LiveData emits and returns the last one once done accepts it. After
     * ten seconds it returns whatever came last instead. If nothing arrived at all, seen.last()
     * throws.
     */
    private fun <T> awaitLast(source: androidx.lifecycle.LiveData<T>, done: (T) -> Boolean): T {
        val seen = mutableListOf<T>()
        // observeForever needs no lifecycle owner. If the LiveData already holds a value, that
        // value is delivered at once.
        source.observeForever { seen.add(it) }
        val end = System.currentTimeMillis() + 10_000
        // The null-safe compare keeps the loop going while nothing has arrived. Each pass sleeps
        // briefly so background work can progress, then idles the main looper so posted updates
        // reach the observer.
        while (seen.lastOrNull()?.let(done) != true && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return seen.last()
    }

    @Test
    fun theBanksTemplatesAreLoadedAndShown() {
        // A single template with the value 65000 at two decimal places, which is 650.00 EUR. It is
        // expected back as Amount(65000, "EUR", 2).
        graph.answer("""{"payload":[{"templateId":"t1","fromAccountId":"a1","toAccountName":"Max Mustermann",
            "toAccountIban":"DE02120300000000202051","reference":"Miete","amount":{"value":65000,"decimalPlaces":2,"currency":"EUR"}}],"messages":[]}""")

        // Waits for the first state whose loading flag is off, because earlier states may still
        // show loading.
        val state = awaitLast(viewModel().viewStateObservable) { !it.loadingState }

        val template = state.templateList.single()
        assertEquals(listOf("t1", "Max Mustermann", "Miete"), listOf(template.templateId, template.beneficiaryName, template.reference))
        assertEquals(Amount(65000, "EUR", 2), template.amount)
        // takeRequest returns the first request the server received, and it must hit the template
        // list path.
        assertEquals("/app/service/template/v1/list/v1", graph.server.takeRequest().path)
    }

    @Test
    fun aRefusedListKeepsTheListEmptyAndShowsTheBanksMessage() {
        // Status 500 with a null payload and one message marked human readable. That message text
        // is expected as the sheet's body, under the generic HTTP error title.
        graph.answer("""{"payload":null,"messages":[{"code":"9050","message":"Vorlagen nicht verfügbar","metadata":{"humanReadable":true}}]}""", 500)
        val viewModel = viewModel()

        val state = awaitLast(viewModel.viewStateObservable) { !it.loadingState }
        // The condition accepts any value, so this returns as soon as the error event holds
        // something.
        val error: ErrorBottomSheetPresentation = awaitLast(viewModel.errorEvent) { true }

        assertTrue(state.templateList.isEmpty())
        assertEquals(R.string.mkb_http_error_title to "Vorlagen nicht verfügbar", error.titleRes to error.message)
    }
}
