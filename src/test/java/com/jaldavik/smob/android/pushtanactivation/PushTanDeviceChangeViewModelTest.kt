/*
 * Observes the view model's progress LiveData, starts the pushTAN app check against a package name
 * no app has, and waits until progress has been shown and cleared; finishActivity must stay unset.
 */
package com.jaldavik.smob.android.pushtanactivation

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.pushtan.PushtanExchangeConsumer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pushTAN check on a device change: without a pushTAN app to ask, the screen stays open. */
@RunWith(RobolectricTestRunner::class)
class PushTanDeviceChangeViewModelTest {

    @Test
    fun withoutAPushTanAppTheScreenStaysOpen() {
        val viewModel = PushTanDeviceChangeViewModel()
        val progress = mutableListOf<Int?>()
        // observeForever needs no lifecycle owner and records every value, null included.
        viewModel.showProgress.observeForever { progress.add(it) }

        val consumer = PushtanExchangeConsumer(RuntimeEnvironment.getApplication(), "app", "no.such.pushtan.app")
        viewModel.isPushTanAppConfigured(consumer)

        // The answer arrives asynchronously, so the loop sleeps and idles the main looper to
        // deliver posted values, giving up after ten seconds.
        val end = System.currentTimeMillis() + 10_000
        while (progress.size < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(R.string.restore_pt_progress_dialog_text, null), progress)
        assertNull(viewModel.finishActivity.value)
    }
}
