/*
 * Tests NbfAccountDetailsFragment against one Konto with id 5, which is added to the DataManager
 * singleton before each test and removed after. show() builds a themed FragmentActivity and
 * creates NbfNavigationViewModel in the activity's store with a custom factory. It then adds the
 * fragment for account 5 and runs the main looper. texts() creates and binds every adapter
 * position by hand and collects each TextView's text. The owner test sends an empty name through
 * the navigation view model and checks both the toast and the unchanged owner.
 */
package com.jaldavik.mobile.android.nbf.accountDetails

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.core.types.SFOffsetClock
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.UpdateTemporaryQuicklaunchItemsUseCase
import com.jaldavik.mobile.android.nbf.navigation.NbfNavigationViewModel
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Konto
import java.lang.reflect.Proxy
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
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.ZoneId

/** The older account details: the account's rows; an owner name left empty is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class OlderAccountDetailsFragmentTest {

    @Before
    fun setUp() {
        // DataManager is a process-wide singleton, so this account stays there until tearDown
        // clears the list.
        DataManager.getInstance().konten.add(Konto().apply {
            setId(5)
            setBankCodeNumber("12030000")
            setAccountNumber("202051")
            setAccountName("Giro")
            setOwner("Erika Muster")
            setIban("DE02120300000000202051")
            setBic("BYLADEM1001")
        })
    }

    /**
     * Kept so tearDown can take the activity through pause, stop and destroy; it stays null in a
     * test that never calls show().
     */
    private var controller: org.robolectric.android.controller.ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        DataManager.getInstance().konten.clear()
    }

    /**
     * Every call on the proxy throws "not asked", so any dependency these tests do not expect to
     * use fails loudly.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("not asked") } as T

    private lateinit var navigation: NbfNavigationViewModel

    private fun show(): FragmentActivity {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).also { this.controller = it }
        val host = controller.get()
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        // the navigation screen's shared view model; the quick launch updates it runs on create are not asked here
        navigation = ViewModelProvider(host, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds NbfNavigationViewModel with the
            // quick launch dependencies as throwing proxies, an empty key-value adapter subclass
            // and a clock in the system zone.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = NbfNavigationViewModel(
                UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase(
                    UpdateTemporaryQuicklaunchItemsUseCase(unused(), unused(), unused(), unused()), unused()
                ),
                unused(), object : DefaultKeyValueDbAdapter() {}, SFOffsetClock { ZoneId.systemDefault() }
            ) as T
        }).get(NbfNavigationViewModel::class.java)
        // The navigation view model already exists in the activity's store at this point, so any
        // lookup of it in that store returns the instance built above. The account id 5 matches
        // the account from setUp.
        val fragment = NbfAccountDetailsFragment().apply { arguments = bundleOf("accountId" to 5L) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling runs work the fragment posted while it was being created, so the list is filled
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    /** The texts of every row the list's adapter binds. */
    private fun texts(host: FragmentActivity): List<String> {
        val list = host.findViewById<RecyclerView>(R.id.rv_account_details)
        val adapter = list.adapter!!
        val found = mutableListOf<String>()
        // Walks the view tree depth-first and keeps the text of every TextView, including
        // TextViews nested in groups.
        fun collect(view: android.view.View) {
            if (view is TextView) found.add(view.text.toString())
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        for (position in 0 until adapter.itemCount) {
            @Suppress("UNCHECKED_CAST")
            val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // Creating and binding a holder for each position reads every row whether or not the
            // RecyclerView has laid it out on screen.
            val holder = rows.createViewHolder(list, rows.getItemViewType(position))
            rows.bindViewHolder(holder, position)
            collect(holder.itemView)
        }
        return found
    }

    @Test
    fun theAccountsNameAndOwnerAreShown() {
        val texts = texts(show())

        // The collected texts serve as the failure message, so a failed check shows what was
        // actually bound.
        assertTrue(texts.toString(), "Giro" in texts)
        assertTrue(texts.toString(), "Erika Muster" in texts)
    }

    @Test
    fun anEmptyOwnerIsRefused() {
        val host = show()
        // An empty owner name goes through the same event the navigation view model raises for an
        // owner change.
        navigation.callOwnerChangedEvent("")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(host.getString(R.string.konto_details_inhaber_required), ShadowToast.getTextOfLatestToast())
        // The stored owner is unchanged, so the empty name was refused before anything was
        // written.
        assertEquals("Erika Muster", DataManager.getInstance().getKonto(5).owner)
    }
}
