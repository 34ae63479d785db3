/*
 * Checks how the TAN release dialogs and the QR step behave. Screen is a LifecycleOwner that is
 * already RESUMED, so LiveData observers get values without an activity. The error dialog's cancel
 * event reaches the first observer and no later one, and the timeout dialog's two events arrive in
 * the order they were sent. The QR test starts Koin with a module for TanViewModel and inflates
 * the main navigation graph in a NavHostFragment behind an added plain start screen. It navigates
 * with the QR action and checks that the image view holds the very bitmap it passed. Koin is
 * stopped in finally, so later tests can start it again.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.release

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.jaldavik.mobile.android.mka.coredomain.model.login.TanResolver
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTanChallengePollingUseCase
import com.jaldavik.mobile.android.mka.coredomain.utils.PollingCancelAid
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.usecase.login.pushtan2.ForeignInstitutePushTan2CheckOrderPollingUseCase
import com.jaldavik.mobile.android.mka.domain.utils.SepaConfig
import com.jaldavik.mobile.android.mka.domain.utils.TransferValidator
import com.jaldavik.mobile.android.mka.presentation.tan.QRCodeData
import com.jaldavik.mobile.android.mka.presentation.tan.TanViewModel
import com.jaldavik.mobile.android.mka.presentation.utils.IbanUtils
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.presentation.tan.qr.TanQRFragment
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error.TanErrorDialogViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.error.TanErrorDialogViewModel.CancelTanReason
import com.jaldavik.mobile.android.mkabanking.presentation.tan.release.timeout.TanTimeoutDialogViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import java.lang.reflect.Proxy
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * TAN release: a refused TAN's error dialog and the timeout dialog report the user's answer once;
 * a QR challenge's step shows the code it hands over.
 */
@RunWith(RobolectricTestRunner::class)
class TanReleaseDialogsTest {

    /**
     * LiveData only delivers to observers whose owner is at least STARTED, so a registry set to
     * RESUMED at construction makes observe() receive values at once.
     */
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
        // Idling runs anything the model posted to the main thread instead of setting it directly.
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
        // Both observers share one screen and one list, so the list records the order in which the
        // two events arrive.
        viewModel.cancelTanInput.observe(screen) { _: Unit? -> answers += "cancel" }
        viewModel.retryTanInput.observe(screen) { _: Unit? -> answers += "retry" }

        viewModel.sendRetryTanInputEvent()
        viewModel.sendCancelTanInputEvent()
        // The main looper is not idled before this assertion, so it holds only if both events
        // reach the observers during the send calls.
        assertEquals(listOf("retry", "cancel"), answers)
    }

    /**
     * The reified T lets the proxy implement the requested interface, so T must be an interface.
     * Every call throws with the method's name, and any use by the QR step fails the test.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        error("${m.name} is not called by the QR step")
    } as T

    @Test
    fun theQrStepShowsTheCodeItHandsOver() {
        // the TAN step's view model; the foreign institutes' PIN cipher is named by a hidden string
        // and the QR step polls and encrypts nothing
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // Unsafe.allocateInstance creates the object without running any constructor or field
        // initializer, so every field keeps its JVM default value.
        val noPinCipher = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, ForeignInstitutePinEncrypter::class.java) as ForeignInstitutePinEncrypter
        // Koin is global, and the fragment's view model is resolved from this module, so it must
        // be started before the fragment is created.
        startKoin {
            modules(module {
                viewModel {
                    TanViewModel(4, TanResolver(), PushTanChallengePollingUseCase(unused(), PollingCancelAid()),
                        ForeignInstitutePushTan2CheckOrderPollingUseCase(unused(), PollingCancelAid()), noPinCipher,
                        IbanUtils(TransferValidator(listOf("DE"), 4, SepaConfig())))
                }
            })
        }
        try {
            val controller = Robolectric.buildActivity(FragmentActivity::class.java)
            // Material components check for a MaterialComponents theme when they are inflated, so
            // the theme is set before setup() creates the activity's views.
            controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            controller.setup()
            val navHost = NavHostFragment()
            // commitNow attaches the NavHostFragment at once, so its navController can be used on
            // the next line; making it the primary navigation fragment lets childFragmentManager
            // report the shown screen below.
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, navHost)
                .setPrimaryNavigationFragment(navHost).commitNow()
            // the main graph, opened at a plain screen standing where the TAN release is shown
            val nav = navHost.navController
            val main = nav.navInflater.inflate(R.navigation.nbf_navigation)
            // The added destination uses a framework id and the plain Fragment class, so the graph
            // starts on an empty screen that needs no arguments or view model.
            main.addDestination(FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
                .apply { id = android.R.id.home; setClassName(Fragment::class.java.name) })
            main.setStartDestination(android.R.id.home)
            nav.graph = main

            // assertSame below checks identity, so the test passes only if the fragment puts this
            // exact bitmap into the view without redrawing or copying it.
            val code = Bitmap.createBitmap(21, 21, Bitmap.Config.ARGB_8888)
            nav.navigate(TanReleaseFragmentDirections.actionTanReleaseFragmentToTanQRFragment(QRCodeData(code, "Handy")))
            // Navigation commits its fragment transaction later, so pending transactions are run
            // before the shown screen is read.
            navHost.childFragmentManager.executePendingTransactions()
            val screen = navHost.childFragmentManager.primaryNavigationFragment
            assertTrue(screen is TanQRFragment)
            val image = screen!!.requireView().findViewById<ImageView>(R.id.iv_qr_code)
            assertSame(code, (image.drawable as BitmapDrawable).bitmap)
        } finally {
            // startKoin fails if Koin is already running, so stopping it in finally keeps a failed
            // assertion from breaking later tests.
            stopKoin()
        }
    }
}
