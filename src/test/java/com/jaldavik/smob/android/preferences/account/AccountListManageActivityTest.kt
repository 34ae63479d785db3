/*
 * Fills the shared DataManager account list with three accounts under two logins, then opens the
 * management and update activities and reads their RecyclerView adapters. The management list is
 * checked for its header and account rows and for the screen a row tap starts; the update list for
 * its group count and laid-out rows. setUp and tearDown reset the static flag and the account
 * list, which outlive each test.
 */
package com.jaldavik.smob.android.preferences.account

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.preferences.account.activity.AccountListManageActivity
import com.jaldavik.smob.android.preferences.account.activity.AccountListUpdateSwitchActivity
import com.jaldavik.smob.android.preferences.account.fragment.AccountListUpdateFragment
import com.jaldavik.smob.android.preferences.logincredentials.LoginCredentialsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The access-data management: the local store's accounts under a header per login; a tap opens its credentials. The account updates list the same accounts, grouped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class AccountListManageActivityTest {

    /**
     * Accounts group by login id; the institution name follows it and the IBAN ends in the account
     * id, so each account differs.
     */
    private fun account(id: Long, userId: Long, name: String) = Konto().apply {
        setId(id)
        setBenutzerId(userId)
        setAccountName(name)
        setInstitutsName("Bank $userId")
        setIban("DE0010050000000000$id")
    }

    @Before
    fun setUp() {
        AppStatus.appStartedLegally = true
        DataManager.getInstance().konten.apply {
            clear()
            add(account(1, 10, "Giro"))
            add(account(2, 10, "Savings"))
            add(account(3, 20, "Other bank"))
        }
    }

    @After
    fun tearDown() {
        DataManager.getInstance().konten.clear()
        AppStatus.appStartedLegally = false
    }

    @Test
    fun theAccountsAreListedPerLoginAndATapOpensTheirCredentials() {
        val controller = Robolectric.buildActivity(AccountListManageActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.account_manage_list)
        // two headers and three accounts
        assertEquals(5, list.adapter!!.itemCount)

        val app = shadowOf(activity)
        // Pops every activity the screen has started so far, so the check below sees only the one
        // the tap starts.
        while (app.nextStartedActivity != null) { }
        // the second account row of the first login
        val adapter = list.adapter!!
        // Positions run header of login 10, Giro, Savings, header of login 20, Other bank, so
        // position 2 is Savings. The holder is created and bound directly, so the row can be
        // clicked without a layout pass.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(2))
        adapter.bindViewHolder(row, 2)
        row.itemView.performClick()
        assertEquals(LoginCredentialsActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun theAccountUpdatesListTheAccounts() {
        val controller = Robolectric.buildActivity(AccountListUpdateSwitchActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment in the switch list container must be AccountListUpdateFragment before its
        // view is searched.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.account_switch_list_container)
        assertTrue(screen is AccountListUpdateFragment)
        val list = screen!!.requireView().findViewById<RecyclerView>(R.id.accounts_switch_list)
        // one group: the accounts name no category; its layout gives the list its layout manager, so the row is laid out
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(1, list.childCount)
    }
}
