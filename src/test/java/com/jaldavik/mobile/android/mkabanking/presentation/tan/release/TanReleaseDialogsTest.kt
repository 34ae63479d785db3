package com.jaldavik.mobile.android.mkabanking.presentation.tan.release

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error.TanErrorDialogViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error.TanErrorDialogViewModel.CancelTanReason
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.timeout.TanTimeoutDialogViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** TAN release: a refused TAN's error dialog and the timeout dialog report the user's answer once. */
@RunWith(RobolectricTestRunner::class)
class TanReleaseDialogsTest {

    private class Screen : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun aRefusedTanCancelsTheInputWithItsReasonOnce() {
        val viewModel = TanErrorDialogViewModel()
        val reasons = mutableListOf<CancelTanReason>()
        viewModel.cancelTanInput.observe(Screen()) { reasons += it }

        viewModel.sendCancelTanInputEvent(CancelTanReason.PushTan2NotSupported)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(CancelTanReason.PushTan2NotSupported), reasons)

        // a screen built again (rotation) does not see the answer a second time
        val again = mutableListOf<CancelTanReason>()
        viewModel.cancelTanInput.observe(Screen()) { again += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<CancelTanReason>(), again)
    }

    @Test
    fun theTimeoutDialogTellsRetryFromCancel() {
        val viewModel = TanTimeoutDialogViewModel()
        val answers = mutableListOf<String>()
        val screen = Screen()
        viewModel.cancelTanInput.observe(screen) { _: Unit? -> answers += "cancel" }
        viewModel.retryTanInput.observe(screen) { _: Unit? -> answers += "retry" }

        viewModel.sendRetryTanInputEvent()
        viewModel.sendCancelTanInputEvent()
        assertEquals(listOf("retry", "cancel"), answers)
    }
}
