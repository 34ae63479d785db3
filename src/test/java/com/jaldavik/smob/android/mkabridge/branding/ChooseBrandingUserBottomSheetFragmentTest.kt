/*
 * A Robolectric test for ChooseBrandingUserBottomSheetFragment. The init block saves a branding
 * bank code, registers an initialised BrandingServiceImpl and adds two users for that code to
 * DataManager's user list; JUnit creates a new instance for each test, so this runs once per test.
 * The test shows the sheet in a FragmentActivity and measures and lays out the dialog's decor view
 * at 720x1280 so the RecyclerView creates its rows. It then reads the row titles in order.
 * tearDown clears the users and deletes the branding code.
 */
package com.jaldavik.smob.android.mkabridge.branding

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.service.ServiceManager
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.branding.BrandingServiceImpl
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The branding user's choice: the sheet lists the branding bank's logins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class ChooseBrandingUserBottomSheetFragmentTest {

    /**
     * A reference to DataManager's own list, so the adds below and the clear in tearDown act on
     * the shared list.
     */
    private val users = DataManager.getInstance().mBenutzer

    init {
        BrandingPreferences.getInstance().saveBrandingBlz("10050000")
        ServiceManager.getInstance().addService(BrandingServiceImpl().apply { init() })
        for (login in listOf("anna", "ben")) {
            // Each user wraps a model whose bank code matches the saved branding code, with a
            // distinct login.
            users.add(Benutzer(com.jaldavik.hbci.model.Benutzer().apply { keaBlz = "10050000"; benutzerKennung = login }, false))
        }
    }

    @After
    fun tearDown() {
        users.clear()
        BrandingPreferences.getInstance().deleteBrandingBlz()
    }

    @Test
    fun theSheetListsTheTwoLogins() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
            .apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val sheet = ChooseBrandingUserBottomSheetFragment().apply { show(host.supportFragmentManager, null) }
        // Running the looper lets the dialog show and the fragment create its view.
        shadowOf(Looper.getMainLooper()).idle()
        sheet.requireDialog().window!!.decorView.run {
            // RecyclerView creates child rows only during layout. Exact 720x1280 specs give the
            // decor view a fixed size before layout() places it.
            measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            layout(0, 0, 720, 1280)
        }

        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.rv_list).children
        // The rows are compared as an ordered list, so the titles must appear in the order the
        // users were added.
        assertEquals(listOf("anna", "ben"), rows.map { it.findViewById<TextView>(R.id.tv_title).text.toString() }.toList())
    }
}
