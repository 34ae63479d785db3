/*
 * Adds horizontal gaps between RecyclerView items: left spacing only before the first item, right
 * spacing after every item but the last, and no vertical offsets.
 */
package com.jaldavik.mobile.android.widgets.utils

import android.graphics.Rect
import android.view.View

import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

class DeeplinkItemSpacingDecoration(
    @Px private val leftSpacing: Int,
    @Px private val rightSpacing: Int,
    private val itemCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val firstElement = childAdapterPosition == 0
        // Relies on the itemCount passed at construction, so it must match the adapter; with
        // itemCount 5, position 4 gets no right gap, and a view with no adapter position (-1) gets
        // only a right gap.
        val lastElement = childAdapterPosition == itemCount - 1
        outRect.left = if (firstElement) leftSpacing else 0
        outRect.right = if (lastElement) 0 else rightSpacing
        outRect.top = 0
        outRect.bottom = 0
    }
}
