/*
 * Gives a horizontal list an outer margin before its first item and after its last item, and a
 * fixed gap after every other item, with zero top and bottom offsets.
 */
package com.jaldavik.mobile.android.nbfcomponents.carousel

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DeeplinkItemSpacingDecoration(
    private val horizontalMargin: Int,
    private val itemPadding: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        val isFirst = adapterPosition == 0
        // With no adapter the count falls back to 0, so the last index compared against is -1.
        val isLast = adapterPosition == (parent.adapter?.itemCount ?: 0) - 1

        outRect.left = if (isFirst) horizontalMargin else 0
        outRect.right = if (isLast) horizontalMargin else itemPadding
        outRect.top = 0
        outRect.bottom = 0
    }
}
