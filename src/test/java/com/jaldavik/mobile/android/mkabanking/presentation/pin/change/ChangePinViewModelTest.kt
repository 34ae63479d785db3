/*
 * Runs ChangePinViewModel against MkaTestGraph, whose Koin supplies the repositories and whose
 * server records the requests. Errors go through a real ErrorBottomSheetHandler and are collected
 * from the view model's errorEvent. With Dispatchers.Unconfined the coroutines start on the
 * calling thread, but storage and network answers can arrive on other threads, so waitFor polls
 * the main looper until a condition holds. The graph is closed after each test.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.pin.change

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodsRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.MkaTestGraph
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProviderImpl
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.GetBrandingPinRulesUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.MkaErrorConverter
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentationConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The PIN change: both entries must agree, then the new PIN goes to the server with the login's TAN method. */
@RunWith(RobolectricTestRunner::class)
class ChangePinViewModelTest {

    private class Screen : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /**
     * A new graph for each test object, so stored methods and server requests never carry over
     * between tests.
     */
    private val graph = MkaTestGraph()
    private val context = RuntimeEnvironment.getApplication()
    private val errors = ErrorBottomSheetHandler(ErrorBottomSheetPresentationConverter(MkaErrorConverter(ResourceProviderImpl(context))))
    private val viewModel = ChangePinViewModel(
        GetBrandingPinRulesUseCase(graph.koin.get()), graph.koin.get(), errors, Dispatchers.Unconfined
    )
    /**
     * Registered at construction with an always-resumed owner, so the first error ever emitted is
     * already in the list.
     */
    private val shown = mutableListOf<ErrorBottomSheetPresentation>().also { list ->
        viewModel.errorEvent.observe(Screen()) { list += it }
    }

    @After
    fun close() = graph.close()

    /**
     * Polls up to 300 times, idling the main looper and then sleeping 10 ms, about three seconds
     * in all. It returns quietly on timeout and leaves the failure to the asserts that follow.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theNewPinIsSentWithTheLoginsTanMethod() {
        // One stored security method whose TAN method has id 923. The request body is checked for
        // that id later.
        runBlocking { graph.koin.get<SecurityMethodsRepositoryLocal>().save(listOf(SecurityMethod(TanMethod(923, "pushTAN"), emptyList()))) }
        // The server's answer to the change request: an info message reporting limited
        // authentication, with no error.
        graph.answer("""[{"message":"m0020","category":"INFO","code":"0020","metadata":{"authenticationStatus":"LIMITED_AUTHENTICATION"}}]""")

        viewModel.changePin("24680", "24680")
        waitFor { viewModel.viewState.value?.tanProcessCompleted == true }

        // The state carries the new PIN "24680" and a completed TAN process.
        assertEquals(ChangePinViewModel.ViewState(false, "24680", true), viewModel.viewState.value)
        val sent = graph.server.takeRequest()
        assertEquals("/fisession/authenticate/changePin", sent.path)
        val body = sent.body.readUtf8()
        // The body is passed as the assert message so a failure shows what was actually sent.
        assertTrue(body, body.contains("24680") && body.contains("923"))
        assertEquals(emptyList<ErrorBottomSheetPresentation>(), shown)
    }

    @Test
    fun unequalPinsOrNoTanMethodShowAnErrorAndChangeNothing() {
        // Different entries are rejected at once, before any coroutine or request, so one idle is
        // enough for the first error.
        viewModel.changePin("24680", "24681")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shown.size)

        // Equal entries pass, but no TAN method was stored in this test, so the change stops with
        // a second error whose title is the hint.
        viewModel.changePin("24680", "24680")
        waitFor { shown.size == 2 }
        assertEquals(2, shown.size)
        assertEquals(R.string.mkb_hint, shown[1].titleRes)
        // Neither call reached the server, and no new PIN was put in the state.
        assertEquals(0, graph.server.requestCount)
        assertEquals(null, viewModel.viewState.value?.newPin)
    }
}
