/*
 * Runs the turnover list screen as the start destination of a hand-built navigation graph, under
 * an activity class chosen per test, with account 5 as its argument. When the test class is built,
 * the account (with its name, currency and date) and a store that never opens are put into the
 * shared DataManager. Both are reset after each test. ListHost takes the list callbacks from their
 * empty implementation and records only account changes, so a test can see what a refresh hands
 * over. The tests cover the header and a refresh, a turnover adapter swapped in by reflection
 * whose later read fails, and a host that lacks the callbacks.
 */
package com.jaldavik.mobile.android.nbf.turnover.list

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldavik.hbci.model.HbciAccount
import com.jaldavik.mobile.android.banking.AccountContentListFragment
import com.jaldavik.mobile.android.base.data.DbListener
import com.jaldavik.mobile.android.base.data.IDbAdapter
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.DefaultUmsatzDbAdapter
import com.jaldavik.smob.android.model.GiroUmsatz
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.model.Umsatz
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sf.DataChangeNotifier
import java.util.Calendar

/** The older turnover list's host: the banking screen's list callbacks, counting the accounts it is told changed. */
class ListHost : FragmentActivity(), AccountContentListFragment.Callbacks by AccountContentListFragment.Callbacks.EMPTY {
    /**
     * Holds the account ids passed to onAccountChanged, in the order they arrive.
     */
    val changed = mutableListOf<Long>()

    override fun onAccountChanged(accountId: Long) {
        changed.add(accountId)
    }
}

/**
 * The older turnover list in its graph: the account's header, and a pull to refresh handed to the
 * host. Its turnovers come from the account's encrypted store (SQLCipher's native library, not
 * under the tests), which stays closed here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class OlderTurnoverListFragmentTest {

    /**
     * Id 5 matches the accountId argument given in show. The name and date are what the header is
     * expected to show.
     */
    private val account = Konto().apply {
        id = 5
        setAccount(HbciAccount().apply { name = "Giro"; kontoWaehrung = "EUR" })
        datum = "01.12.2026"
    }
    private val closedStore = object : IDbAdapter {
        override fun open(password: CharArray?) = false
        override fun close() {}
        override fun changePassword(password: CharArray?) {}
        override fun testPassword(password: CharArray?) = false
        override fun addDBListener(listener: DbListener?) {}
    }

    /**
     * Runs for each test instance, before any screen is shown, so the fragment finds the account
     * and the closed store.
     */
    init {
        DataManager.getInstance().createAdapter(closedStore)
        DataManager.getInstance().konten.add(account)
    }

    @After
    fun tearDown() = DataManager.reset()

    /**
     * There is one host per test instance, since JUnit builds a new instance for each test. show
     * adds it to whichever activity it builds.
     */
    private val host = NavHostFragment()

    /**
     * Builds, themes and sets up an activity of the given class, hosts the graph in it, and drains
     * the main looper before returning the activity. The fragment's start runs inside this call,
     * so a host it rejects makes show itself throw.
     */
    private fun <A : FragmentActivity> show(activity: Class<A>): A {
        val controller = Robolectric.buildActivity(activity)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val navigators = host.navController.navigatorProvider
        val graph = NavGraph(navigators.getNavigator(NavGraphNavigator::class.java))
        graph.addDestination(navigators.getNavigator(FragmentNavigator::class.java).createDestination().apply {
            id = R.id.nbfTurnoverDetailsFragment
            setClassName(NbfBlcTurnoverListFragment::class.java.name)
        })
        graph.setStartDestination(R.id.nbfTurnoverDetailsFragment)
        // The fragment takes account 5 from these start arguments.
        host.navController.setGraph(graph, bundleOf("accountId" to 5L))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return controller.get()
    }

    @Test
    fun showsTheAccountAndHandsARefreshToTheHost() {
        val screen = show(ListHost::class.java)

        assertEquals("Giro", screen.findViewById<TextView>(R.id.tv_account_name).text.toString())
        assertEquals("01.12.2026", screen.findViewById<TextView>(R.id.tv_reference_date).text.toString())
        // The closed store gives no turnovers, so the list is empty while the header still comes
        // from the account object.
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.rv_turnovers).adapter!!.itemCount)
        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.srl_turnovers)
        (host.childFragmentManager.fragments.first() as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh reaches the activity as one change of account 5, and the refresh indicator
        // is not left spinning.
        assertEquals(listOf(5L), screen.changed)
        assertEquals(false, refresh.isRefreshing)
    }

    @Test
    fun aFailedReadKeepsTheTurnoversShown() {
        var failing = false
        // Returns one turnover of -350 until failing is set, then throws the store's exception on
        // every read.
        val turnovers = object : DefaultUmsatzDbAdapter() {
            override fun loadUmsaetze(konto: Konto?, dateToLoadSince: Calendar?): MutableList<Umsatz>? =
                if (failing) throw SFSQLiteException(Exception("busy"))
                else mutableListOf(GiroUmsatz().apply { id = 1; amountValue = -350L })
        }
        // Reflection puts the stub into DataManager's umsatzDbAdapter field before the screen is
        // shown, so the first read already goes through it.
        DataManager::class.java.getDeclaredField("umsatzDbAdapter").apply { isAccessible = true }
            .set(DataManager.getInstance(), turnovers)
        val list = show(ListHost::class.java).findViewById<RecyclerView>(R.id.rv_turnovers)
        // The first read fills the list with the single stub turnover.
        assertEquals(1, list.adapter!!.itemCount)

        failing = true
        // Announces a finished refresh while reads fail. Idling then lets any reload the screen
        // posts run.
        DataChangeNotifier.notifyRefreshFinished()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // The failed read leaves the earlier row in place instead of clearing the list.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aHostWithoutTheListCallbacksIsRefused() {
        // A plain FragmentActivity does not implement the list callbacks. The screen refuses it
        // with IllegalStateException while show is building it.
        assertThrows(IllegalStateException::class.java) { show(FragmentActivity::class.java) }
    }
}
