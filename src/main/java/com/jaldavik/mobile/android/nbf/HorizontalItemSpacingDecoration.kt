package com.jaldavik.mobile.android.nbf

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Insets each item of a vertical list by [spacing] on its left and right, but for the items whose
 * view type is in [removeSpacingForViewTypes] (headers that run the full width).
 */
class HorizontalItemSpacingDecoration(
    private val spacing: Int,
    private val removeSpacingForViewTypes: List<Int> = emptyList(),
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || parent.adapter?.getItemViewType(position) in removeSpacingForViewTypes) {
            return
        }
        outRect.left = spacing
        outRect.right = spacing
    }
}
