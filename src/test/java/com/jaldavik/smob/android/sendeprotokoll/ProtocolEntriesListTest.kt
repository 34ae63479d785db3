/*
 * Builds a ComProtocolExpandingListView with a ProtocolDetailsAdapter over two ExpandableListItem
 * entries and reads rows straight from the adapter. Expanded state is kept on each item, so a row
 * built afresh after a click shows what the click set, and a second click on the same row hides it
 * again.
 */
package com.jaldavik.smob.android.sendeprotokoll

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.base.view.expandingLayout.ExpandableListItem
import com.jaldavik.smob.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A protocol's entries: one row each, numbered, that opens and closes on a tap. */
@RunWith(RobolectricTestRunner::class)
class ProtocolEntriesListTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity, items and list, and
     * no expanded state carries over.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val items = listOf(
        ExpandableListItem("sent", R.drawable.ic_format_align_left_24dp, 0, "HNHBK:1:3"),
        ExpandableListItem("received", R.drawable.ic_format_align_left_24dp, 0, "HIRMG:2:2"),
    )
    private val list = ComProtocolExpandingListView(activity).apply {
        adapter = ProtocolDetailsAdapter(activity, items)
    }

    /**
     * Passing null as convertView asks the adapter for a new row rather than a recycled one.
     */
    private fun row(position: Int) = list.adapter.getView(position, null, FrameLayout(activity))

    @Test
    fun showsEachEntryNumbered() {
        val second = row(1)
        assertEquals("received", second.findViewById<TextView>(R.id.sendeprotokoll_eintraege_item_title).text.toString())
        assertEquals("HIRMG:2:2", second.findViewById<TextView>(R.id.sendeprotokoll_eintraege_item_text).text.toString())
        // The number reads position plus one over the item count: position 1 of two gives 2/2.
        assertEquals("2/2", second.findViewById<TextView>(R.id.sendeprotokoll_eintraege_item_nummer).text.toString())
        assertEquals(View.GONE, second.findViewById<View>(R.id.sendeprotokoll_eintraege_item_expanding).visibility)
    }

    @Test
    fun aTapOpensAndASecondClosesTheEntry() {
        val first = row(0)
        val expanding = first.findViewById<View>(R.id.sendeprotokoll_eintraege_item_expanding)
        list.performItemClick(first, 0, 0)
        assertTrue(items[0].isExpanded)
        assertEquals(View.VISIBLE, expanding.visibility)
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.sendeprotokoll_eintraege_item_expanding).visibility)
        list.performItemClick(first, 0, 0)
        assertEquals(View.GONE, expanding.visibility)
    }
}
