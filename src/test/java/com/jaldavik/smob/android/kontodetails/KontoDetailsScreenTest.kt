/*
 * Robolectric tests for the account details screen. setUp puts a single account with id 5 into
 * DataManager's account list. storedTurnovers swaps DataManager's private turnover adapter, via
 * reflection, for a stub that reports a fixed count. launch then starts KontoDetailsActivity with
 * an account id extra. The tests read the settings adapter's entries, the quick action bar and the
 * options menu. Because DataManager is a shared singleton, tearDown resets the adapter field, the
 * account list and the start flag so that no test sees another test's state.
 */
package com.jaldavik.smob.android.kontodetails

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.strings.StringTable
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.DefaultUmsatzDbAdapter
import com.jaldavik.smob.android.model.Konto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older account details screen: the account's rows and actions; its menu offers deleting only stored
 * turnovers, and no update window without a turnover segment; an unknown account shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class KontoDetailsScreenTest {

    @Before
    fun setUp() {
        // Set before any launch and cleared again in tearDown, so the flag does not carry over
        // into other test classes.
        AppStatus.appStartedLegally = true
        // The list is cleared first, so account 5 is the only account: launch(5) finds it and
        // launch(99) finds none.
        DataManager.getInstance().konten.apply {
            clear()
            add(Konto().apply {
                setId(5)
                setBankCodeNumber("12030000")
                setAccountNumber("202051")
                setAccountName("Giro")
                setOwner("Erika Muster")
                setIban("DE02120300000000202051")
                setBic("BYLADEM1001")
            })
        }
    }

    /** The turnover store (SQLCipher, not on the JVM host) as far as the menu asks it: the stored turnovers' count. */
    private fun storedTurnovers(count: Int) {
        // The field is private, so it is made accessible and overwritten. The stub overrides only
        // getCountUmsaetze; every other call falls through to DefaultUmsatzDbAdapter's own code. A
        // second call replaces the previous stub, as the menu test does when it moves from 3
        // turnovers to 0.
        val field = DataManager::class.java.getDeclaredField("umsatzDbAdapter")
        field.isAccessible = true
        field.set(DataManager.getInstance(), object : DefaultUmsatzDbAdapter() {
            override fun getCountUmsaetze(konto: Konto) = count
        })
    }

    @After
    fun tearDown() {
        // Nulling the field removes this class's stub from the singleton before the next test
        // runs.
        DataManager::class.java.getDeclaredField("umsatzDbAdapter").apply { isAccessible = true }.set(DataManager.getInstance(), null)
        DataManager.getInstance().konten.clear()
        AppStatus.appStartedLegally = false
    }

    private fun launch(accountId: Long): KontoDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), KontoDetailsActivity::class.java)
            .putExtra(StringTable.get(4558), accountId)
        val controller = Robolectric.buildActivity(KontoDetailsActivity::class.java, intent)
        // The theme is applied to the not yet created activity, so it is already in place when
        // setup() runs onCreate and inflates Material Components views.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        // Running the main looper's queued tasks lets posted work fill the rows and build the menu
        // before the assertions run.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * A missing adapter gives null here, and orEmpty() turns that into an empty list.
     * anUnknownAccountShowsNoRows relies on this.
     */
    private fun rows(activity: KontoDetailsActivity) =
        ((activity as Activity).findViewById<RecyclerView>(R.id.kontodetails_recycler_view).adapter as SettingsAdapter?)?.entries.orEmpty()

    @Test
    fun theAccountsRowsAndActionsAreShown() {
        storedTurnovers(3)
        val activity = launch(5)

        val rows = rows(activity)
        assertEquals("Giro", rows.first { it.title == activity.getString(R.string.konto_details_name) }.subtitle)
        assertEquals("Erika Muster", rows.first { it.title == activity.getString(R.string.konto_details_inhaber) }.subtitle)
        // Only the first four characters of the subtitle are asserted, so any spacing or grouping
        // of the rest of the IBAN still passes.
        assertTrue(rows.any { it.title == activity.getString(R.string.iban) && it.subtitle.startsWith("DE02") })
        // share, login data, exemption data, available amounts, interest info
        val bar = (activity as Activity).findViewById<QuickActionBar>(R.id.quick_action_bar_kontodetails)
        // Index 4 is the fifth bar item and index 5 returns null, so the bar holds exactly the
        // five actions named above.
        assertTrue(bar.getSubChildAt(4) is QuickActionBarItem)
        assertNull(bar.getSubChildAt(5))
    }

    @Test
    fun theMenuOffersDeletingOnlyStoredTurnoversAndNoUpdateWithoutSegment() {
        storedTurnovers(3)
        // With the stub reporting 3 stored turnovers, the delete entry is visible and the update
        // entry stays hidden.
        val menu = shadowOf(launch(5)).optionsMenu
        assertTrue(menu.findItem(R.id.MenuKontoDetailsLoeschenBis).isVisible)
        assertFalse(menu.findItem(R.id.MenuKontoDetailsAktuealisierenAb).isVisible)

        // A fresh launch is needed because the menu is read from each launched activity. With a
        // count of 0, the delete entry is hidden.
        storedTurnovers(0)
        assertFalse(shadowOf(launch(5)).optionsMenu.findItem(R.id.MenuKontoDetailsLoeschenBis).isVisible)
    }

    @Test
    fun anUnknownAccountShowsNoRows() {
        // Id 99 matches no account in the list seeded in setUp.
        val activity = launch(99)

        assertTrue(rows(activity).isEmpty())
    }
}
