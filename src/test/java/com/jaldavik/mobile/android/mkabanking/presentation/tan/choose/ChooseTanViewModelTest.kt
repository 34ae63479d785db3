/*
 * Tests ChooseTanViewModel over the Koin graph of MkaTestGraph, where one store backs both the
 * save and the load use case. A selection saved before the model is built is what the model
 * preselects, and the choice stored on finish is read back through load. Each test builds the
 * model with viewModel(), runs the Robolectric main looper (waitFor also polls) and then reads the
 * model's LiveData. The branding flag decides whether finishing stores the choice. The
 * TanMethodRepository proxy throws on any call, so any path that reaches the repository fails the
 * test.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.choose

import android.os.Looper
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMedia
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.LoadStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.SaveStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.mka.domain.MkaTestGraph
import com.jaldavik.mobile.android.mka.domain.repository.TanMethodRepository
import com.jaldavik.mobile.android.mka.domain.usecase.tan.UpdateBrandingDefaultTanMethodIfNecessaryUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The TAN choice at login: the stored method and medium come preselected, the choice made is stored.
 * (The branding's default update, which runs outside the login, stands on the TAN method
 * repository, whose PIN cipher is named by a hidden string: it is never called here.)
 */
@RunWith(RobolectricTestRunner::class)
class ChooseTanViewModelTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own graph, which close()
     * releases afterwards.
     */
    private val graph = MkaTestGraph()
    private val load = graph.koin.get<LoadStoredSecurityMethodSelectionUseCase>()
    private val chip = TanMethod(920, "chipTAN")
    private val push = TanMethod(923, "pushTAN")
    private val phone1 = TanMedia("Handy 1", null)
    private val phone2 = TanMedia("Handy 2", null)
    /**
     * chipTAN comes first and has no media, while pushTAN has two; outside the branding the second
     * test expects the first entry, chip, to be chosen.
     */
    private val methods = arrayOf(SecurityMethod(chip, emptyList()), SecurityMethod(push, listOf(phone1, phone2)))

    @After
    fun close() = graph.close()

    /**
     * Any call on this proxy throws an IllegalStateException naming the called method, so the test
     * fails at once if the repository is reached.
     */
    private val noTanMethodUpdate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TanMethodRepository::class.java)) { _, m, _ ->
        error("${m.name} is not called at login")
    } as TanMethodRepository

    /**
     * Arguments are positional; 920 in the list is the id of chip above.
     */
    private fun viewModel(isBranding: Boolean) = ChooseTanViewModel(
        isBranding, true, graph.koin.get<SaveStoredSecurityMethodSelectionUseCase>(), load,
        UpdateBrandingDefaultTanMethodIfNecessaryUseCase(noTanMethodUpdate, graph.koin.get(), load),
        graph.koin.get(), listOf(920), methods,
    )

    /**
     * Runs up to 300 rounds of idling the main looper and sleeping 10 ms, about 3 s in all,
     * because some work can finish off the main thread. On timeout it returns without failing and
     * leaves the report to the following assertions.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * A null LiveData value counts as an empty list, so an assertion compares lists instead of
     * failing with a null pointer.
     */
    private fun <T> List<T>?.selected(pick: (T) -> Boolean) = this.orEmpty().filter(pick)

    @Test
    fun theStoredChoiceIsPreselectedAndANewChoiceIsStored() {
        // Stores pushTAN (923) with the second medium before the model exists, so the model's load
        // sees them at construction.
        runBlocking { graph.koin.get<SaveStoredSecurityMethodSelectionUseCase>().execute(SecurityMethodSelection(923, "Handy 2")) }
        val vm = viewModel(isBranding = true)
        // A selected medium shows that the stored selection has been applied, not just that the
        // lists were filled.
        waitFor { vm.tanMedia.value?.any { it.selected } == true }

        assertEquals(listOf(push), vm.tanMethods.value.selected { it.selected }.map { it.tanMethod })
        assertEquals(listOf(phone2), vm.tanMedia.value.selected { it.selected }.map { it.tanMedia })
        assertEquals(true, vm.hintVisible.value)

        // Chip has no media, so choosing it hides the media list and shows the no-media hint
        // instead.
        vm.onTanMethodSelected(chip)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, vm.tanMediaVisible.value)
        assertEquals(true, vm.noTanMediaHintVisible.value)

        vm.onFinishClicked()
        waitFor { vm.finishEvent.value != null }
        assertEquals(ChooseTanViewModel.FinishEventData(chip, null), vm.finishEvent.value)
        // With the branding on, finishing stores chip's id and a null medium, because chip has no
        // media.
        assertEquals(SecurityMethodSelection(920, null), runBlocking { load.execute() })
    }

    @Test
    fun outsideTheBrandingTheFirstMethodIsChosenAndNothingStored() {
        // No selection is stored beforehand, so nothing can be preselected from the store.
        val vm = viewModel(isBranding = false)
        shadowOf(Looper.getMainLooper()).idle()

        vm.onFinishClicked()
        waitFor { vm.finishEvent.value != null }
        assertEquals(listOf(chip), vm.tanMethods.value.selected { it.selected }.map { it.tanMethod })
        assertEquals(ChooseTanViewModel.FinishEventData(chip, null), vm.finishEvent.value)
        // Load returns null, so finishing outside the branding stored nothing.
        assertNull(runBlocking { load.execute() })
    }

    @Test
    fun choosingNoMethodHidesTheMedia() {
        val vm = viewModel(isBranding = false)
        // A null method gets the same result as a method without media: the list is hidden and the
        // hint is shown.
        vm.onTanMethodSelected(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, vm.tanMediaVisible.value)
        assertEquals(true, vm.noTanMediaHintVisible.value)
    }
}
