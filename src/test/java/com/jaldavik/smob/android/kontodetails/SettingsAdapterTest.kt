/*
 * Tests for SettingsAdapter that bypass a RecyclerView: row() creates and binds one view holder
 * per call under a FrameLayout parent. The first test shows a header row and a switch row. A tap
 * on the switch row flips the switch and reports the new state to the entry's callback, while
 * setSwitchOn called from code notifies the adapter's observers once without reaching the
 * callback. The second test shows that a disabled switch ignores taps on its row.
 */
package com.jaldavik.smob.android.kontodetails

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.smob.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The settings list of an account's details: rows by entry type, a switch row that reports its new state. */
@RunWith(RobolectricTestRunner::class)
class SettingsAdapterTest {

    /**
     * The parent belongs to a started activity, so rows inflate with that activity's context.
     */
    private val parent = FrameLayout(Robolectric.buildActivity(Activity::class.java).setup().get())

    @Test
    fun switchRowReportsTapsAndShowsChangesMadeInCode() {
        val changes = mutableListOf<Boolean>()
        // The callback appends each state it receives; an empty subtitle should leave the subtitle
        // view GONE.
        val switch = SettingsSwitchEntry("Umsatzabruf", "", null, true) { _, on -> changes += on }
        val adapter = SettingsAdapter().apply { entries = listOf(SettingsHeaderEntry("Konto"), switch) }
        // Counts onChanged calls; a single setSwitchOn call is expected to cause exactly one.
        var redrawn = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { redrawn++ }
        })

        assertEquals("Konto", row(adapter, 0).findViewById<TextView>(R.id.settings_header_text_view).text.toString())
        val row = row(adapter, 1)
        assertEquals("Umsatzabruf", row.findViewById<TextView>(R.id.settings_switch_title_text_view).text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.settings_switch_subtitle_text_view).visibility)
        assertTrue(row.findViewById<SwitchCompat>(R.id.settings_switch).isChecked)

        // The click goes to the whole row rather than to the switch. It turns true into false, and
        // the callback gets exactly that one value.
        row.performClick()
        assertEquals(listOf(false), changes)
        assertFalse(switch.isSwitchOn)

        // After the change from code, a freshly bound row shows it, and the callback list still
        // holds only the earlier tap.
        switch.setSwitchOn(true)
        assertEquals(1, redrawn)
        assertTrue(row(adapter, 1).findViewById<SwitchCompat>(R.id.settings_switch).isChecked)
        assertEquals(listOf(false), changes)
    }

    @Test
    fun aTapOnTheRowOfADisabledSwitchChangesNothing() {
        val changes = mutableListOf<Boolean>()
        val switch = SettingsSwitchEntry("Umsatzabruf", "", null, true) { _, on -> changes += on }
        // The entry is disabled before the adapter ever binds it.
        switch.setIsEnabled(false)
        val adapter = SettingsAdapter().apply { entries = listOf(switch) }

        val row = row(adapter, 0)
        row.performClick()
        assertTrue(row.findViewById<SwitchCompat>(R.id.settings_switch).isChecked)
        assertEquals(emptyList<Boolean>(), changes)
    }

    private fun row(adapter: SettingsAdapter, position: Int): View {
        // RecyclerView's public createViewHolder and bindViewHolder wrap the adapter's onCreate
        // and onBind. Each call builds a new view from the entry's current state.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }
}
