/*
 * Decorates RecyclerView items by reading a Decoration for each adapter position from an adapter
 * that implements DecorationAdapter; other adapters are left undecorated. getItemOffsets sets the
 * item's border drawable as its background and reserves bottom space equal to the divider's
 * intrinsic height. onDraw then draws that divider so it ends at the item's decorated bottom,
 * filling the reserved gap. A resource id of 0 means no border or divider.
 */
package com.jaldavik.mobile.android.nbfcomponents.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DynamicItemDecorator : RecyclerView.ItemDecoration() {

    override fun onDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        state: RecyclerView.State,
    ) {
        val itemViewProvider: RecyclerView.Adapter<*> = recyclerView.adapter ?: return
        if (itemViewProvider is DecorationAdapter) {
            val childCount = recyclerView.childCount
            (0 until childCount).map { index ->
                val view = recyclerView.getChildAt(index)
                val holder = recyclerView.getChildViewHolder(view)
                val position = holder.bindingAdapterPosition
                // Views without a bound position, such as ones being removed, get no divider.
                if (position == RecyclerView.NO_POSITION) return@map view
                // Assumes the adapter's items list lines up with its binding positions.
                val decoration = itemViewProvider.items[position].decoration
                if (decoration is Decoration.ByItem) {
                    // Only the divider is drawn here; the border is applied as a background in
                    // getItemOffsets.
                    addDividerDecoration(decoration.dividerDecoration, view, recyclerView, canvas)
                }
                view
            }
        }
    }

    private fun addDividerDecoration(
        dividerDecoration: Decoration.ItemDividerDecoration,
        itemView: View,
        recyclerView: RecyclerView,
        canvas: Canvas,
    ) {
        // Mapping None to 0 lets one check cover both cases; if getDrawable returns null, nothing
        // is drawn.
        val dividerResId = when (dividerDecoration) {
            Decoration.ItemDividerDecoration.None -> 0
            is Decoration.ItemDividerDecoration.WithDivider -> dividerDecoration.dividerResId
        }
        if (dividerResId != 0) {
            ContextCompat.getDrawable(itemView.context, dividerResId)
                ?.drawDividerForItemDecoration(itemView, recyclerView, canvas)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        itemView: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State,
    ) {
        val itemViewProvider: RecyclerView.Adapter<*> = recyclerView.adapter ?: return
        if (itemViewProvider is DecorationAdapter) {
            val holder = recyclerView.getChildViewHolder(itemView)
            val position = holder.bindingAdapterPosition
            // The same position lookup as in onDraw, so offsets and drawing agree on each item's
            // decoration.
            if (position == RecyclerView.NO_POSITION) return
            val decoration = itemViewProvider.items[position].decoration
            if (decoration is Decoration.ByItem) {
                addBorderDecoration(decoration.borderDecoration, itemView)
                // The bottom offset must match the height onDraw uses, or the divider would
                // overlap the item's content.
                changeItemHeightIfDividerExists(outRect, itemView, decoration)
            }
        }
    }

    private fun addBorderDecoration(
        borderDecoration: Decoration.ItemBorderDecoration,
        itemView: View,
    ) {
        val borderResId = when (borderDecoration) {
            is Decoration.ItemBorderDecoration.WithBorder -> borderDecoration.borderResId
            Decoration.ItemBorderDecoration.None -> 0
        }
        if (borderResId != 0) {
            // With None, the view's current background is left as it is.
            itemView.background = ContextCompat.getDrawable(itemView.context, borderResId)
        }
    }

    private fun changeItemHeightIfDividerExists(
        outRect: Rect,
        itemView: View,
        decoration: Decoration.ByItem,
    ) {
        val dividerResId = when (val divider = decoration.dividerDecoration) {
            Decoration.ItemDividerDecoration.None -> 0
            is Decoration.ItemDividerDecoration.WithDivider -> divider.dividerResId
        }
        if (dividerResId != 0) {
            val divider = ContextCompat.getDrawable(itemView.context, dividerResId)
            // Only the bottom inset is set; e.g. a divider with an intrinsic height of 3 px gives
            // a 3 px gap. With no divider, outRect is not changed here.
            outRect.set(0, 0, 0, divider?.intrinsicHeight ?: 0)
        }
    }
}
