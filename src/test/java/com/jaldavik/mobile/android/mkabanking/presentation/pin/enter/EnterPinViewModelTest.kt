/*
 * Builds EnterPinViewModel without a user over MkaTestGraph, whose contract list store is empty.
 * It checks that the first view state carries the generic error as its PIN error. The state is
 * read from viewStateObservable through an always-resumed owner, polling the main looper because
 * storage answers off the test thread. The graph is closed after each test.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.pin.enter

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jaldavik.mobile.android.mka.domain.MkaTestGraph
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProviderImpl
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.domain.userinfo.GetBrandingPinRulesUseCase
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The PIN entry opened without a user: the name comes from the stored contract list. */
@RunWith(RobolectricTestRunner::class)
class EnterPinViewModelTest {

    private class Screen : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private val graph = MkaTestGraph()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun close() = graph.close()

    @Test
    fun withoutUserOrStoredContractListTheGenericErrorIsShown() {
        // The null user makes the view model look for the name in the stored contract list, which
        // this graph leaves empty.
        val viewModel = EnterPinViewModel(
            null, graph.koin.get(), graph.koin.get(), graph.koin.get(), ResourceProviderImpl(context),
            GetBrandingPinRulesUseCase(graph.koin.get()), Dispatchers.Unconfined
        )
        var state: EnterPinViewModel.ViewState? = null
        viewModel.viewStateObservable.observe(Screen()) { state = it }
        // Up to 300 rounds of idling the looper and sleeping 10 ms; the loop stops as soon as any
        // state has arrived.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (state != null) break
            Thread.sleep(10)
        }

        // state is null if nothing arrived in time, and then the comparison with the generic text
        // fails.
        assertEquals(context.getString(R.string.mkb_error_generic), state?.pinError)
    }
}
