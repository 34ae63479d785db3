/*
 * Drives accounting's onboarding screens in Robolectric activities. The first test draws the
 * pager's indicator onto a recording canvas. The second starts the accounting module, navigates
 * from a placeholder screen into the onboarding, and presses the information page's back arrow.
 * The third puts the information page in an activity with an empty onboarding url. The two tests
 * that call startAccounting must call stopKoin afterwards, which their finally blocks do, so that
 * the next Koin start does not fail.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.MkaLibStartTest.Companion.config
import com.jaldavik.mobile.android.mka.domain.repository.CertificateConfigRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.MkaTestDatabase
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbAccountingOnboardingFragmentBinding
import com.jaldavik.mobile.android.mkabanking.databinding.MkbAccountingOnboardingInformationFragmentBinding
import com.jaldavik.mobile.android.mkabanking.di.AccountingModule
import com.jaldavik.smob.android.PhoneScreen.layOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.lang.reflect.Proxy
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Accounting's onboarding pager: its indicator shows one circle per page and fills the current one;
 * its information page's back arrow, big enough for a finger, leaves the onboarding, and an empty
 * information page shows neither button.
 */
@RunWith(RobolectricTestRunner::class)
class AccountingOnboardingTest {

    @Test
    fun theIndicatorFollowsThePager() {
        // setup takes the bare activity through its lifecycle. The Material theme is set next, so
        // the fragment's Material views can be inflated.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val fragment = AccountingOnboardingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = MkbAccountingOnboardingFragmentBinding.bind(fragment.requireView())
        // Changing the page only reaches the indicator once the main looper runs, hence the idle.
        binding.vpAccountingOnboardingPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()

        // The shadow canvas records each circle with its paint, so the drawing can be checked
        // without looking at pixels.
        val canvas = Canvas(Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888))
        binding.cpiAccountingOnboardingIndicator.draw(canvas)
        val drawn = shadowOf(canvas)
        // two pages, each a page and a stroke circle, then the current page's fill
        assertEquals(5, drawn.circlePaintHistoryCount)
        // Circles 0 and 1 belong to page 0 and circles 2 and 3 to page 1. The fill drawn last
        // (index 4) sharing circle 2's x shows that it marks page 1, the current item.
        val current = drawn.getDrawnCircle(4)
        assertEquals(drawn.getDrawnCircle(2).centerX, current.centerX)
        assertEquals(Paint.Style.FILL, current.paint.style)
        assertEquals(Color.GRAY, current.paint.color)
    }

    @Test
    fun theInformationPagesBackArrowLeavesTheOnboarding() {
        // A non-empty url stands in for a host that has an onboarding page.
        startAccounting("https://onboarding.example")
        // stopKoin sits in finally so a failed assertion still leaves Koin stopped for the next
        // test.
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
            val navHost = NavHostFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost)
                .setPrimaryNavigationFragment(navHost).commitNow()
            // the main graph, opened at a plain screen standing where the accounting screen opens the onboarding
            val nav = navHost.navController
            val main = nav.navInflater.inflate(R.navigation.nbf_navigation)
            // A plain Fragment destination with id android.R.id.home becomes the start
            // destination. Leaving the onboarding should bring the controller back to it.
            main.addDestination(FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
                .apply { id = android.R.id.home; setClassName(Fragment::class.java.name) })
            main.setStartDestination(android.R.id.home)
            nav.graph = main
            // The generated action from the accounting screen to the onboarding is the same one
            // the app uses, so the test follows the graph's real action.
            nav.navigate(AccountingFragmentDirections.actionAccountingFragmentToAccountingOnboardingFragment())
            // Navigation commits its fragment transaction later; running pending transactions
            // makes the onboarding fragment the primary navigation fragment before it is read.
            navHost.childFragmentManager.executePendingTransactions()
            val onboarding = navHost.childFragmentManager.primaryNavigationFragment
            assertTrue(onboarding is AccountingOnboardingFragment)
            // Switching without smooth scrolling lets one idle of the looper create page 1's
            // fragment.
            MkbAccountingOnboardingFragmentBinding.bind(onboarding!!.requireView()).vpAccountingOnboardingPager
                .setCurrentItem(1, false)
            shadowOf(Looper.getMainLooper()).idle()

            // the pager tags its pages "f" and their position
            val page = onboarding.childFragmentManager.findFragmentByTag("f1")
            assertTrue(page is AccountingOnboardingInformationFragment)
            // Until layout the views have zero size, and the size check below would fail.
            layOut(activity)
            val back = page!!.requireView().findViewById<Toolbar>(R.id.t_accounting_toolbar)
                .findViewById<View>(R.id.iv_toolbar_back)
            // a finger reaches it: at least 24dp each way
            val least = 24 * activity.resources.displayMetrics.density
            assertTrue(back.width >= least && back.height >= least)
            back.performClick()
            // The back arrow popped the onboarding, so the controller is back at the placeholder
            // start destination.
            assertEquals(android.R.id.home, nav.currentDestination!!.id)
        } finally {
            stopKoin()
        }
    }

    @Test
    fun anEmptyInformationPageShowsNeitherButton() {
        // An empty url: the host has no onboarding page to open or send.
        startAccounting("")
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
            val page = AccountingOnboardingInformationFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            layOut(activity)

            val binding = MkbAccountingOnboardingInformationFragmentBinding.bind(page.requireView())
            // isShown is false if the button or any of its parents is not visible, so either way
            // of hiding the button passes.
            assertFalse(binding.btnOpenWebsite.isShown)
            assertFalse(binding.btnSendWebsite.isShown)
        } finally {
            stopKoin()
        }
    }

    /** Starts the accounting module over a host whose onboarding page is [url]; the caller stops Koin. */
    private fun startAccounting(url: String) {
        // the accounting module's view models read the started library's facade; the host gives the page's url
        MkaLib.start(
            RuntimeEnvironment.getApplication(), config, listOf(1, 2), "Banking", "mka.db", "mka_prefs", "zips",
            MkaTestDatabase::class.java, arrayOf(),
            object : CertificateConfigRepositoryLocal {
                // Any read of the certificate config throws, so the test would fail if this path
                // ever needed it.
                override fun readConfigOnDemand() = throw UnsupportedOperationException()
            },
        )
        // The proxy host answers only accountOnBoardingUrl. Any other call to LegacyDependencies
        // throws and names the method.
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LegacyDependencies::class.java)) { _, m, _ ->
            if (m.name == "accountOnBoardingUrl") url else error("${m.name} is not called by the page")
        } as LegacyDependencies
        // The host goes in its own module next to AccountingModule, so the accounting definitions
        // can resolve LegacyDependencies from Koin.
        startKoin { modules(module { single { host } }, AccountingModule.module) }
    }
}
