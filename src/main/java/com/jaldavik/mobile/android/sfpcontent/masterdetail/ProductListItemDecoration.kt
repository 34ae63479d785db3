package com.jaldavik.mobile.android.sfpcontent.masterdetail

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.InsetDrawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.smob.android.R

/**
 * Obtains the styled attributes for [styleArray], passes them to [block] and recycles them afterwards.
 */
fun <T> Context.getStyledAttributes(styleArray: IntArray, block: (TypedArray) -> T): T {
    // The value is taken out inside block before the array is recycled, so block must not keep the
    // TypedArray itself.
    val array = obtainStyledAttributes(styleArray)
    val o = block(array)
    array.recycle()
    return o
}

/**
 * Adds a tinted list divider, inset by the default margin on both sides, below every
 * item of view type 3.
 */
internal fun RecyclerView.applyProductsDividerWithMargin() {
    val margin = resources.getDimensionPixelSize(R.dimen.margin_default)

    // The !! throws if the theme defines no listDivider drawable. The tint changes that drawable,
    // which the inset wrapper below draws.
    val divider = context
        .getStyledAttributes(intArrayOf(android.R.attr.listDivider)) { it.getDrawable(0)!! }
        .apply { setTint(context.getColor(R.color.nbf_border_02)) }

    // The bounds below span the full parent width, so the insets leave the line running from
    // margin to parent.right minus margin.
    val insetDivider = InsetDrawable(divider, margin, 0, margin, 0)

    addItemDecoration(object : DividerItemDecoration(context, VERTICAL) {
        // Only drawing is replaced here; item offsets still come from DividerItemDecoration.
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(view)
                val viewType = parent.adapter!!.getItemViewType(position)
                // Only rows of view type 3 get a divider
                if (viewType == 3) {
                    val childLayoutParams = view.layoutParams as RecyclerView.LayoutParams
                    // The divider starts just below the child's bottom margin and is as tall as
                    // the drawable's intrinsic height.
                    val top = view.bottom + childLayoutParams.bottomMargin
                    val bottom = top + insetDivider.intrinsicHeight
                    insetDivider.setBounds(0, top, parent.right, bottom)
                    insetDivider.draw(c)
                }
            }
        }
    })
}
