/*
 * Shows or hides the rows beneath one group header in a RecyclerView list. fromList finds the
 * first header and copies the rows it covers. init brings the list into line with the header's
 * starting state, and toggleExpandedState then removes or re-inserts those rows, notifies the
 * adapter, and flips the flag. Only the first group in the list is handled.
 */
package com.jaldavik.mobile.android.nbf

import androidx.recyclerview.widget.RecyclerView

data class ExpandableGroupInfo<T>(val header: ExpandableGroup,
                                  val items: List<T>,
                                  val indexFrom: Int,
                                  val indexTo: Int) {

    companion object {
        /**
         * Returns null when no item is an ExpandableGroup.
         */
        fun <T> fromList(items: List<T>): ExpandableGroupInfo<T>? {
            var indexOfExpandableItem = -1
            for ((index, item) in items.withIndex()) {
                if (item is ExpandableGroup) {
                    indexOfExpandableItem = index
                    break
                }
            }
            if (indexOfExpandableItem == -1) {
                return null
            }
            val expandableItem = items[indexOfExpandableItem] as ExpandableGroup
            val indexFrom = indexOfExpandableItem + 1
            // indexTo is exclusive: a header at index 2 with count 3 gives indexFrom 3 and indexTo
            // 6, covering rows 3–5. subList throws if count runs past the end of the list.
            val indexTo = indexOfExpandableItem + expandableItem.count + 1
            // This is a copy, so later edits to the list leave items unchanged.
            val rangeToModify = items.subList(indexFrom, indexTo).toList()
            return ExpandableGroupInfo(expandableItem, rangeToModify, indexFrom, indexTo)
        }
    }

    /**
     * Call this on the full list before the first toggle, so that the presence of the rows matches
     * header.expanded.
     */
    fun init(list: MutableList<T>) {
        if (!header.expanded) {
            // removeAll works by equality, so any equal item elsewhere in the list is also
            // removed.
            list.removeAll(items)
        }
    }

    /**
     * header.expanded is read before it is flipped, so it describes the state being left.
     */
    fun toggleExpandedState(list: MutableList<T>, adapter: RecyclerView.Adapter<*>) {
        if (header.expanded) {
            list.removeAll(items)
            adapter.notifyItemRangeRemoved(indexFrom, items.size)
        } else {
            list.addAll(indexFrom, items)
            adapter.notifyItemRangeInserted(indexFrom, items.size)
        }
        // refresh the header row above the group
        adapter.notifyItemChanged(indexFrom - 1)
        header.expanded = !header.expanded
    }
}
