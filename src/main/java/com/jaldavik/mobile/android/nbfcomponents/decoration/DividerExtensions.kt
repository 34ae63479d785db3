/*
 * Draws a divider drawable across the RecyclerView's width at the bottom edge of one item, inside
 * the padding when the list clips to it.
 */
package com.jaldavik.mobile.android.nbfcomponents.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

fun Drawable.drawDividerForItemDecoration(
    itemView: View,
    parent: RecyclerView,
    canvas: Canvas,
) {
    canvas.save()
    val left: Int
    val right: Int
    // With clipToPadding, the divider is also clipped to the padded area so it cannot draw over
    // the padding.
    if (parent.clipToPadding) {
        left = parent.paddingLeft
        right = parent.width - parent.paddingRight
        canvas.clipRect(
            left,
            parent.paddingTop,
            right,
            parent.height - parent.paddingBottom
        )
    } else {
        left = 0
        right = parent.width
    }
    // The drawable's bounds rect is used as scratch space for the item's decorated bounds;
    // setBounds below replaces them anyway.
    val bounds: Rect = bounds
    parent.getDecoratedBoundsWithMargins(itemView, bounds)
    // Adding translationY keeps the divider with the item while it animates; e.g. bottom 200,
    // translationY 10.4 and intrinsic height 2 give top 208 and bottom 210.
    val bottom: Int = bounds.bottom + itemView.translationY.roundToInt()
    val top: Int = bottom - intrinsicHeight
    setBounds(left, top, right, bottom)
    draw(canvas)
    canvas.restore()
}
