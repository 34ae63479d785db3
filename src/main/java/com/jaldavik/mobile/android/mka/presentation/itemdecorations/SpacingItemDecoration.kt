package com.jaldavik.mobile.android.mka.presentation.itemdecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] above the first item and below every item of a vertical list, so the items stand
 * apart by it; the items whose view type is in [removeSpacingForViewTypes] get none.
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val removeSpacingForViewTypes: List<Int> = emptyList(),
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || parent.adapter?.getItemViewType(position) in removeSpacingForViewTypes) {
            return
        }
        outRect.top = if (position == 0) spacing else 0
        outRect.bottom = spacing
    }
}
