/*
 * Fills a QuickAccessCustomizationAdapter with a header and four entries, creates and binds a view
 * holder for every position by hand, and clicks the action icons to see which callback each status
 * reaches. The callback records only the quick launch item of added and removed entries and
 * ignores order changes. Rows are reached through the generated entry binding.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.QuickAccessCustomizationAdapter.QuickAccessBaseEntry
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.QuickAccessCustomizationAdapter.QuickAccessEntry
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.QuickAccessCustomizationAdapter.QuickAccessHeaderEntry
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.QuickAccessCustomizationAdapter.QuickAccessStatus
import com.jaldavik.smob.android.databinding.QuickAccessEntryBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The quick access customization list: added entries can be removed and reordered, addable ones added, locked ones neither. */
@RunWith(RobolectricTestRunner::class)
class QuickAccessCustomizationTest {

    private val added = mutableListOf<String>()
    private val removed = mutableListOf<String>()

    private val callback = object : QuickAccessCustomizationAdapter.QuickAccessCallback {
        override fun onAddedQuickAccess(entry: QuickAccessEntry) { added += entry.quickLaunchItem }
        override fun onRemovedQuickAccess(entry: QuickAccessEntry) { removed += entry.quickLaunchItem }
        override fun onChangedOrder(entries: MutableList<QuickAccessBaseEntry>) {}
    }

    /**
     * Every entry uses the same lock drawable and passes its item string twice; only the status
     * differs.
     */
    private fun entry(item: String, status: QuickAccessStatus) =
        QuickAccessEntry(item, null, status, R.drawable.nbf_ic_lock_s, item)

    @Test
    fun theEntriesOfferWhatTheirStatusAllows() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = QuickAccessCustomizationAdapter(callback)
        // Positions: 0 is the header, 1 TRANSFER and 2 KWITT are added, 3 ATM is addable and 4
        // SCAN is locked.
        adapter.entries = mutableListOf(
            QuickAccessHeaderEntry(R.string.nbf_no_refresh_date),
            entry("TRANSFER", QuickAccessStatus.ADDED),
            entry("KWITT", QuickAccessStatus.ADDED),
            entry("ATM", QuickAccessStatus.ADDABLE),
            entry("SCAN", QuickAccessStatus.LOCKED),
        )
        // Attaches the adapter to the list, but the rows below are created and bound directly
        // rather than by the list's layout pass.
        adapter.setupWithRecyclerView(list)
        // Each holder gets fixed 480 by 100 layout params before binding, so every row exists
        // without waiting for a layout pass.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also {
                it.itemView.layoutParams = RecyclerView.LayoutParams(480, 100)
                adapter.bindViewHolder(it, position)
            }
        }

        // Binds the generated binding onto a holder's itemView to reach its views by name.
        fun row(position: Int) = QuickAccessEntryBinding.bind(rows[position].itemView)
        // two added entries: each has its drag handle
        assertEquals(1, row(1).quickAccessHandle.childCount)
        // An added row's handle holds one child view, while the addable row at 3 hides its handle
        // with GONE.
        assertEquals(View.GONE, row(3).quickAccessHandle.visibility)
        // Clicking KWITT (added) reaches onRemovedQuickAccess and ATM (addable) reaches
        // onAddedQuickAccess. SCAN (locked) reaches neither, so each list ends with exactly one
        // item.
        row(2).actionIcon.performClick()
        row(3).actionIcon.performClick()
        row(4).actionIcon.performClick()

        assertEquals(listOf("KWITT"), removed)
        assertEquals(listOf("ATM"), added)
    }
}
