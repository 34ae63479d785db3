/*
 * Tests ExpandableGroupInfo on a flat list in which a group's header is followed by as many rows
 * as its count. A collapsed header loses its rows when the info is initialised, and toggling puts
 * them back in place.
 */
package com.jaldavik.mobile.android.nbf

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A collapsed group's rows come back when it is expanded. */
@RunWith(RobolectricTestRunner::class)
class ExpandableGroupInfoTest {

    /**
     * expanded is a var so the info can flip it when toggling; count tells how many following
     * items belong to the header.
     */
    private class Group(override var expanded: Boolean, override val count: Int) : ExpandableGroup

    /**
     * The adapter has no items and does nothing; toggleExpandedState takes one, and the list
     * contents are all that is checked.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        override fun getItemCount() = 0
    }

    @Test
    fun aCollapsedGroupExpandsToItsRows() {
        val header = Group(expanded = false, count = 2)
        val list = mutableListOf<Any>("top", header, "a", "b", "end")
        val info = ExpandableGroupInfo.fromList(list)!!

        // The header is collapsed with a count of 2, so init removes "a" and "b" from the list.
        info.init(list)
        assertEquals(listOf("top", header, "end"), list)
        // Toggling expands the group and inserts its two rows again right after the header, before
        // "end".
        info.toggleExpandedState(list, adapter)

        assertEquals(listOf("top", header, "a", "b", "end"), list)
    }
}
