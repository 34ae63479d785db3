package com.jaldavik.mobile.android.sfpcontent

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.sfpcontent.response.PhoneData
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.webviews.SilentLoginManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The support contact page (from the info screen): the hotline and the bank's phone numbers the
 * content cache holds, each a row that opens the dialer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class ContactSupportActivityTest {

    @Before
    fun startedAsTheLauncherStartsIt() {
        AppStatus.appStartedLegally = true
        // As the launcher sets it at start.
        SFApplication.getInstance().silentLoginManager = SilentLoginManager.getInstance().silentLoginManager
    }

    @After
    fun tearDown() {
        AppStatus.appStartedLegally = false
        SFPCache.getInstance().cachePhoneNumbers(null)
    }

    private fun phone(type: String, name: String?, number: String) = PhoneData().apply {
        this.type = type
        this.name = name
        this.number = number
    }

    // Each row as the page's adapter binds it.
    private fun rows(activity: ContactSupportActivity): List<android.view.View> {
        val list = activity.findViewById<ViewGroup>(R.id.content_placeholder).getChildAt(0) as RecyclerView
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map {
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(it))
            adapter.bindViewHolder(holder, it)
            holder.itemView
        }
    }

    private fun title(row: android.view.View) = (row.findViewById<TextView>(R.id.tv_title) ?: row as TextView).text.toString()

    @Test
    fun listsTheHotlineAndTheBanksNumbersAndDialsTheTappedOne() {
        SFPCache.getInstance().cachePhoneNumbers(listOf(phone("TELEPHONE", "Service", "0800 123 45")))
        val activity = Robolectric.buildActivity(ContactSupportActivity::class.java).setup().get()

        val rows = rows(activity)
        // No contact links are stored; no emergency number is cached, so the default card-locking
        // number stands for the hotline.
        assertEquals(
            listOf(activity.getString(R.string.nbf_contact_hotline_title),
                activity.getString(R.string.contact_emergency_title), "Service"),
            rows.map(::title)
        )
        assertEquals("0800 123 45", rows[2].findViewById<TextView>(R.id.tv_subtitle).text.toString())

        rows[2].performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:080012345", dial.dataString)
    }
}
