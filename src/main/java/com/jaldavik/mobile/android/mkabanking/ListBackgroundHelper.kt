/*
 * Picks list row backgrounds so a run of rows looks like one rounded block: the first row, last
 * row, middle rows and a lone row each get their own drawable.
 */
package com.jaldavik.mobile.android.mkabanking

import android.view.View

object ListBackgroundHelper {

    enum class ListItemPosition(val drawable: Int) {
        SINGLE(R.drawable.nbf_list_single_item_background),
        FIRST(R.drawable.nbf_list_first_item_background),
        LAST(R.drawable.nbf_list_last_item_background),
        MIDDLE(R.drawable.nbf_list_item_background)
    }

    /**
     * Applies the drawable directly to the view; a lone item gets the round background rather than
     * SINGLE's drawable. For itemCount 3, position 0 is first, 2 is last and 1 is middle.
     */
    fun setBackground(itemView: View, position: Int, itemCount: Int) {
        when {
            itemCount == 1 -> itemView.setBackgroundResource(R.drawable.nbf_list_item_round_background)
            position == 0 -> itemView.setBackgroundResource(R.drawable.nbf_list_first_item_background)
            position == itemCount - 1 -> itemView.setBackgroundResource(R.drawable.nbf_list_last_item_background)
            else -> itemView.setBackgroundResource(R.drawable.nbf_list_item_background)
        }
    }

    /**
     * Returns the resource id instead of applying it; the size check comes first, so a lone item
     * at position 0 gets SINGLE, not FIRST.
     */
    fun getListItemBackground(adapterPosition: Int, listItemSize: Int): Int {
        return when {
            listItemSize == 1 -> ListItemPosition.SINGLE.drawable
            adapterPosition == 0 -> ListItemPosition.FIRST.drawable
            adapterPosition == listItemSize - 1 -> ListItemPosition.LAST.drawable
            else -> ListItemPosition.MIDDLE.drawable
        }
    }
}
