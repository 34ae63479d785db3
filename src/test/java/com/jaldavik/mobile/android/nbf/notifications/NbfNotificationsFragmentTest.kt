/*
 * Runs under App, which sets menuDataManager again after TestBankingApplication's onCreate, and
 * starts Koin with legacyKoinModule for each test instance. The test adds one user with a postbox
 * URL to the DataManager singleton and inflates nbf_navigation in a NavHostFragment that starts at
 * the notifications screen. It navigates there through NbfNavigationDirections and checks that the
 * postbox card is visible and the notepad card is gone. A click on the postbox card must start
 * MessagesActivity, which the test reads from the intents recorded by Robolectric's application
 * shadow. tearDown stops Koin and clears the users.
 */
package com.jaldavik.mobile.android.nbf.notifications

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.jaldavik.mobile.android.base.MenuDataManager
import com.jaldavik.mobile.android.base.data.CipherDbAdapter
import com.jaldavik.mobile.android.hybridbanking.NbfNavigationDirections
import com.jaldavik.mobile.android.legacyKoinModule
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.messages.MessagesActivity
import com.jaldavik.smob.android.model.Benutzer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The toolbar's notifications action opens the notifications screen; its postbox card opens the messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NbfNotificationsFragmentTest.App::class)
class NbfNotificationsFragmentTest {

    /** The unread marks' store without its encrypted database (its marks are read after login). */
    class App : TestBankingApplication() {
        override fun onCreate() {
            super.onCreate()
            // Assigned after super.onCreate(), so it replaces whatever the base class's onCreate
            // stored in menuDataManager.
            menuDataManager = MenuDataManager.getInstance(this, CipherDbAdapter.getInstance())
        }
    }

    private val dataManager = DataManager.getInstance()

    /**
     * JUnit runs this for each test instance, and tearDown stops Koin again, because a second
     * startKoin without a stop fails.
     */
    init {
        startKoin { modules(legacyKoinModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
        // The user list is a process-wide singleton, so the user added by the test is removed
        // here.
        dataManager.benutzer.clear()
    }

    @Test
    fun theMainGraphsActionShowsThePostboxWhichOpensTheMessages() {
        // This is the only user in the DataManager when the screen is built, and it has a postbox
        // URL set.
        dataManager.benutzer.add(Benutzer(com.jaldavik.hbci.model.Benutzer().apply { keaBlz = "10050000" }, false)
            .apply { setPostfachUrl("https://postbox.example/") })
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val host = controller.get()
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        val navHost = NavHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        val graph = navHost.navController.navInflater.inflate(R.navigation.nbf_navigation)
        // The graph already starts at the notifications screen, so the navigate call below pushes
        // a second one on top; the primary navigation fragment is the newest one.
        graph.setStartDestination(R.id.nbfNotificationsFragment)
        navHost.navController.graph = graph

        navHost.navController.navigate(NbfNavigationDirections.toNbfNotificationsFragment())
        // Navigation commits the fragment transaction later, so pending transactions are run
        // before the screen is read.
        navHost.childFragmentManager.executePendingTransactions()
        val screen = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(screen is NbfNotificationsFragment)

        val view = screen!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.mcv_notifications_item_postbox).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.mcv_notifications_item_notepad).visibility)
        view.findViewById<View>(R.id.mcv_notifications_item_postbox).performClick()
        // Robolectric records started intents instead of launching them; nextStartedActivity takes
        // the earliest intent that has not been read yet.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MessagesActivity::class.java.name, started.component?.className)
    }
}
