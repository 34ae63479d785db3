/*
 * Starts a Koin context in the test's constructor with factories for two view models and then
 * drives the onboarding activity through its navigation host. One factory takes the activity as a
 * parameter and records every context its TAN bridge is set up with. The tests cancel on the first
 * screen, and also go into an identification step and cancel back to its start. From there they
 * check that a later permission answer still reaches the permissions view model and that an abort
 * from the process view model finishes the activity. Others open the confirm step without a stored
 * bank, and recreate the activity to check that the bridge is set up with the new instance.
 */
package com.jaldavik.smob.android.gexonboarding

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.jaldavik.mobile.android.base.PermissionHelper.PermissionCallback.Action
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.nbfcomponents.NbfInfoBottomSheet
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationRepository
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPermissionsViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressProcessViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressWaitForSmsViewModel
import com.jaldavik.smob.android.mkabridge.RequestIkeaDataUseCase
import com.jaldavik.smob.android.pushtan.ITanProviderBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** The giro express flow after the user goes back to the start of identification: the activity and its screens share their view models again; the pushTAN confirm step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class GexOnboardingActivityTest {

    /** The contexts the pushTAN bridge was set up with, the last one last. */
    private val bridgedContexts = mutableListOf<Context>()

    /**
     * JUnit builds a new test instance for each test, so Koin is started here once per test and
     * stopped in tearDown; starting it again without a stop would fail.
     */
    init {
        startKoin {
            modules(module {
                // The activity arrives at lookup time through parametersOf, so each lookup builds
                // a view model bound to that activity.
                factory { (activity: FragmentActivity) ->
                    GiroExpressWaitForSmsViewModel(
                        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("gex-preferences", 0),
                        activity = activity,
                        requestIkeaDataUseCase = RequestIkeaDataUseCase(RuntimeEnvironment.getApplication()),
                        featureManager = BankingApplication.getInstance().featureManager,
                        pushTanBridge = object : ITanProviderBridge {
                            // Only setTanProviderBridge is observed; the other bridge members do
                            // nothing or return null or false.
                            override fun reset() = Unit
                            override fun setTanProviderBridge(orderId: String?, context: Context, state: Int, isNew: Boolean) {
                                // Each setup appends its context, so the last entry shows which
                                // activity the bridge was set up with most recently.
                                bridgedContexts += context
                            }
                            override fun setTanProviderBridgeNeo(orderIdOrTan: String?, context: Context, state: Int, isNew: Boolean) = Unit
                            override fun getOrderId(): String? = null
                            override fun getOrderIdSha256Base64(): String? = null
                            override fun getTan(): String? = null
                            override fun isAutoSendTan() = false
                        },
                        dbAdapter = DefaultKeyValueDbAdapter.getInstance()
                    )
                }
                // This is registered as a factory, so every Koin lookup builds a new process view
                // model.
                factory {
                    GiroExpressProcessViewModel(
                        PreferecenceKeyValueStorage.getInstance(),
                        DefaultKeyValueDbAdapter.getInstance(),
                        GiroExpressIdentificationRepository.getInstance("https://gex.example/"),
                        RequestIkeaDataUseCase(RuntimeEnvironment.getApplication())
                    )
                }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * This runs work posted to the main thread, such as navigation and dialog results, before the
     * checks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun cancelOnTheFirstScreenClosesTheFlow() {
        val gex = Robolectric.buildActivity(GexOnboardingActivity::class.java).setup().get()

        // On the first screen, cancel finishes the flow without the confirmation dialog that the
        // identification step shows.
        gex.onOptionsItemSelected(RoboMenuItem(R.id.btn_cancel))
        idle()

        assertTrue(gex.isFinishing)
    }

    /** Opens an identification step, answers a permission there, then cancels back to the start of identification. */
    private fun backToIdentificationStart(): GexOnboardingActivity {
        val gex = Robolectric.buildActivity(GexOnboardingActivity::class.java).setup().get()
        val host = gex.supportFragmentManager.findFragmentById(R.id.app_onboarding_nav_host) as NavHostFragment
        // This jumps straight into an identification step, so the cancel below has a step to go
        // back from.
        host.navController.navigate(R.id.giroExpressZalvenexInfoFragment)
        // A permission answer arrives before the cancel, so the tests can check that answers given
        // after the return still get through.
        gex.runPermissionAction(1, Action.DENY)
        idle()

        // In this step cancel opens a confirmation dialog. Its positive button leads back to the
        // start of identification instead of closing the flow.
        gex.onOptionsItemSelected(RoboMenuItem(R.id.btn_cancel))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The nav controller must now be at the identification start destination.
        assertEquals(R.id.giroExpressIdNowInfoFragment, host.navController.currentDestination?.id)
        return gex
    }

    @Test
    fun aLaterPermissionAnswerReachesTheScreens() {
        val gex = backToIdentificationStart()

        // Request code 2 differs from the earlier answer's code 1, so the check can only pass if
        // this later answer arrived.
        gex.runPermissionAction(2, Action.ALLOW)
        idle()

        // The view model comes from the activity's own ViewModelProvider, and the first component
        // of its latest action must be 2.
        assertEquals(2, ViewModelProvider(gex)[GiroExpressPermissionsViewModel::class.java].permissionAction.value!!.first)
    }

    @Test
    fun anAbortFromTheScreensClosesTheFlow() {
        val gex = backToIdentificationStart()

        // The process view model is fetched for the activity through Koin, and aborting through it
        // must finish the activity.
        gex.getViewModel<GiroExpressProcessViewModel>().abortGiroExpressProcess()
        idle()

        assertTrue(gex.isFinishing)
    }

    @Test
    fun theConfirmStepShowsTheErrorSheetWhenNoBankIsStored() {
        val gex = Robolectric.buildActivity(GexOnboardingActivity::class.java).setup().get()
        // This creates the view model for this activity, with the activity as its parameter,
        // before the confirm step opens.
        gex.getViewModel<GiroExpressWaitForSmsViewModel>(parameters = { parametersOf(gex) })
        val host = gex.supportFragmentManager.findFragmentById(R.id.app_onboarding_nav_host) as NavHostFragment
        host.navController.navigate(R.id.giroExpressConfirmAccessFragment)
        idle()

        // No bank is stored in these tests, so the confirm step must add the info bottom sheet
        // among the nav host's child fragments.
        assertTrue(host.childFragmentManager.fragments.any { it is NbfInfoBottomSheet })
    }

    @Test
    fun theConfirmStepOfARecreatedActivitySetsUpThePushTanBridgeWithTheNewActivity() {
        val controller = Robolectric.buildActivity(GexOnboardingActivity::class.java).setup()
        val first = controller.get()
        first.getViewModel<GiroExpressWaitForSmsViewModel>(parameters = { parametersOf(first) })
        (first.supportFragmentManager.findFragmentById(R.id.app_onboarding_nav_host) as NavHostFragment)
            .navController.navigate(R.id.giroExpressConfirmAccessFragment)
        idle()
        // Opening the confirm step set up the bridge with the first activity.
        assertSame(first, bridgedContexts.last())

        // The navigation restores the step by itself; the saved step would open it once more.
        first.navStateHandler.resetSavedNavigationId()
        // recreate destroys this activity and builds a new one from its saved state, and the
        // restored confirm step sets up the bridge again.
        controller.recreate()
        idle()

        // The latest bridged context must be the new activity, not the destroyed first one.
        assertSame(controller.get(), bridgedContexts.last())
    }
}
