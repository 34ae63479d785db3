/*
 * Robolectric tests of the giro express onboarding: the layout of GexOnboardingActivity, and the
 * eID information screen run inside a NavHostFragment on a plain FragmentActivity. Koin is started
 * when each test instance is built and stopped after each test, so that it can supply
 * GiroExpressProcessViewModel from a factory module. start() inflates the giro express graph,
 * makes the information screen its start destination and returns that screen's view. The tests
 * then drive the views and read back the continue button, the activity-scoped page indicator view
 * model and the intent that was started.
 */
package com.jaldavik.smob.android.giroexpress

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.smob.android.PhoneScreen.layOut
import com.jaldavik.smob.android.PhoneScreen.windowRect
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.apponboarding.AppOnboardingFragment
import com.jaldavik.smob.android.databinding.GexZalvenexInfoFragmentBinding
import com.jaldavik.smob.android.gexonboarding.GexOnboardingActivity
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationRepository
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressPageIndicatorViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressProcessViewModel
import com.jaldavik.smob.android.mkabridge.RequestIkeaDataUseCase
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The giro express flow opens at its first screen, apart from its toolbar and indicator; its eID information step: its two requirements gate the continue button; the privacy notice opens in a Custom Tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class GiroExpressZalvenexInfoTest {

    /**
     * This init block runs before the activity property below is built, because Kotlin initialises
     * in declaration order. JUnit builds one instance per test, and Koin refuses a second start
     * while it is already running, so tearDown must stop it.
     */
    init {
        startKoin {
            modules(module {
                // factory builds a new view model on each request.
                factory {
                    // The view model is built on the app's storage singletons, and its repository
                    // points at a test host.
                    GiroExpressProcessViewModel(
                        PreferecenceKeyValueStorage.getInstance(),
                        DefaultKeyValueDbAdapter.getInstance(),
                        GiroExpressIdentificationRepository.getInstance("https://gex.example/"),
                        RequestIkeaDataUseCase(org.robolectric.RuntimeEnvironment.getApplication())
                    )
                }
            })
        }
    }

    /**
     * Stops Koin after each test, matching the start in init.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Host activity used by start(), built per test after Koin is running.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun start(): View {
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The graph is inflated by hand so its start destination can be moved before the graph is
        // set.
        val graph = host.navController.navInflater.inflate(R.navigation.gex_nav_graph)
        // This must come before the graph is assigned, because assigning the graph navigates to
        // its start destination at once.
        graph.setStartDestination(R.id.giroExpressZalvenexInfoFragment)
        host.navController.graph = graph
        // Idling runs the navigation's fragment transaction so that the screen has a view.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // primaryNavigationFragment is the screen that the NavHostFragment is showing.
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /** Laid out at a phone's size, the indicator, the toolbar (hidden with its title on the first screen) and the screen lie apart. */
    @Test
    fun theFlowOpensAtItsFirstScreenApartFromItsToolbarAndIndicator() {
        // Unlike the other tests, this one uses the real onboarding activity; its nav host starts
        // at the app onboarding screen.
        val gex = Robolectric.buildActivity(GexOnboardingActivity::class.java).setup().get()
        val host = gex.supportFragmentManager.findFragmentById(R.id.app_onboarding_nav_host) as NavHostFragment
        assertEquals(R.id.appOnboardingFragment, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is AppOnboardingFragment)
        assertApart(gex, host)
        // On that first screen the toolbar title is not shown.
        assertFalse(gex.findViewById<View>(R.id.tv_toolbar_title).isShown)

        // After moving to the information screen the toolbar is shown, and the three parts must
        // still lie apart.
        host.navController.navigate(R.id.giroExpressZalvenexInfoFragment)
        assertTrue(gex.findViewById<View>(R.id.app_onboarding_toolbar).isShown)
        assertApart(gex, host)
    }

    /**
     * Lays the activity out at a phone's size and keeps only the shown views among the indicator,
     * the toolbar and the current screen. It then checks that no two of their window rects
     * intersect.
     */
    private fun assertApart(gex: GexOnboardingActivity, host: NavHostFragment) {
        layOut(gex)
        val shown = listOf(gex.findViewById<View>(R.id.app_onboarding_indicator), gex.findViewById<View>(R.id.app_onboarding_toolbar),
            host.childFragmentManager.primaryNavigationFragment!!.requireView()).filter { it.isShown }.map { windowRect(it) }
        // a === b skips a rect paired with itself. Rect.intersects is strict, so touching edges
        // pass: a toolbar ending at y 200 above a screen starting at y 200 counts as apart.
        for (a in shown) for (b in shown) assertTrue("$a over $b", a === b || !Rect.intersects(a, b))
    }

    @Test
    fun bothRequirementsEnableContinue() {
        // Binds the generated layout binding to the started screen's view to reach its widgets.
        val screen = GexZalvenexInfoFragmentBinding.bind(start())
        val first = screen.ivZalvenexInfoRequirement1Icon
        val second = screen.ivZalvenexInfoRequirement2Icon
        val next = screen.btnZalvenexInfoContinueButton

        // Trace: only the first requirement checked keeps continue off, both checked turn it on,
        // and unchecking the first turns it off again.
        first.isChecked = true
        assertFalse(next.isEnabled)
        second.isChecked = true
        assertTrue(next.isEnabled)
        first.isChecked = false
        assertFalse(next.isEnabled)
        // The screen sets the page indicator, shared at the host activity's scope, to step 3.
        assertEquals(3, ViewModelProvider(activity)[GiroExpressPageIndicatorViewModel::class.java].currentStep.value)
    }

    @Test
    fun privacyNoticeOpensInACustomTab() {
        GexZalvenexInfoFragmentBinding.bind(start()).btnZalvenexInfoPrivacyPoliceButton.performClick()

        // Clicking the privacy button starts an activity from the host, and that intent is read
        // here.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse(activity.getString(R.string.gex_zalvenex_privacy_url)), opened.data)
        // The Custom Tabs session extra is what makes the intent open as a Custom Tab rather than
        // a plain view intent.
        assertTrue(opened.hasExtra("android.support.customtabs.extra.SESSION"))
    }
}
