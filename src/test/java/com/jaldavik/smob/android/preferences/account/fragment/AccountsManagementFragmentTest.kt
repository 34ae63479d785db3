package com.jaldavik.smob.android.preferences.account.fragment

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account sorting screen: a view made again (back from the back stack) gets the list again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class AccountsManagementFragmentTest {

    /** The key-value store's encrypted database needs SQLCipher's native library: its values live in a map here. */
    private val values = hashMapOf("isAccountsSortingDefault" to "true")
    private val store = object : DefaultKeyValueDbAdapter() {
        override fun loadStringValue(name: String): String? = values[name]
        override fun saveStringValue(name: String, value: String) = values.put(name, value).let { true }
    }
    private val instance = DefaultKeyValueDbAdapter::class.java.getDeclaredField("instance").apply { isAccessible = true }

    init {
        instance.set(null, store)
    }

    @After
    fun tearDown() = instance.set(null, null)

    @Test
    fun aRecreatedViewShowsTheAccountList() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val manager = controller.setup().get().supportFragmentManager
        val fragment = AccountsManagementFragment()
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // as when it goes to the back stack and comes back: the same fragment, a new view
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(fragment.requireView().findViewById<RecyclerView>(R.id.accounts_list).adapter)
    }
}
