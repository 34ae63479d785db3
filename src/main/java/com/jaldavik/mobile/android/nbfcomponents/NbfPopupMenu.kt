/*
 * Shows a list popup of icon-and-title items anchored to a view, themed with the NbfPopup style.
 * The constructor sets the adapter and fixes the popup width once, by measuring every row at its
 * natural size. show attaches the anchor and opens the popup. Tapping a row dismisses the popup
 * and then passes that row's Item to itemClickListener.
 */
package com.jaldavik.mobile.android.nbfcomponents

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListAdapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.ListPopupWindow

import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfPopupMenuEntryBinding

class NbfPopupMenu(
    private val context: Context,
    private val items: List<Item>,
    private val itemClickListener: (Item) -> Unit
) {

    data class Item(
        @DrawableRes val iconResId: Int,
        @StringRes val titleResId: Int
    )

    private val popup = ListPopupWindow(ContextThemeWrapper(context, R.style.NbfPopup))

    init {
        val adapter = PopupAdapter(context)
        popup.setAdapter(adapter)
        /**
         * The width is computed only here, so it reflects the items list as it was at
         * construction.
         */
        popup.setContentWidth(measureContentWidth(adapter))
    }

    fun show(anchorView: View) {
        popup.setAnchorView(anchorView)
        popup.show()
    }

    /**
     * Measures the dimensions of all the items and returns the largest measured width,
     * so the popup adapts to longer menu items.
     */
    private fun measureContentWidth(listAdapter: ListAdapter): Int {
        var maxWidth = 0 // The maximum width so far
        var itemView: View?
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val count = listAdapter.count

        // A detached parent used only to inflate and measure rows; none of them is attached to it.
        val parent = FrameLayout(context)

        for (position in 0 until count) {
            itemView = listAdapter.getView(
                position,
                null,
                parent
            )
            itemView.measure(widthMeasureSpec, heightMeasureSpec)
            val itemWidth = itemView.measuredWidth
            if (itemWidth > maxWidth) {
                maxWidth = itemWidth
            }
        }

        // An empty items list yields 0.
        return maxWidth
    }

    /**
     * The count and the rows come from items, not from the adapter's own String storage.
     */
    private inner class PopupAdapter(context: Context) : ArrayAdapter<String>(context, 0) {

        override fun getCount() = items.size

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            // A new row is inflated on every call and convertView is ignored, so the measuring
            // pass creates different views from the ones shown.
            val entryBinding = NbfPopupMenuEntryBinding.inflate(LayoutInflater.from(context))

            val item = items[position]
            entryBinding.tvTitle.setText(item.titleResId)
            entryBinding.ivIcon.setImageResource(item.iconResId)

            // INVISIBLE keeps the divider's space on the first row, so all rows keep the same
            // height.
            entryBinding.vDivider.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE

            entryBinding.root.setOnClickListener {
                popup.dismiss()
                itemClickListener(item)
            }

            return entryBinding.root
        }
    }

}
