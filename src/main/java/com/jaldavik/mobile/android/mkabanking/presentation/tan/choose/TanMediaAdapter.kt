/*
 * Shows a selectable list of TAN media in a RecyclerView, one mkb_tan_list_item row per
 * TanMediaWithSelection, with a check mark on selected entries. setItems swaps the whole list, and
 * a row tap passes the row's current item to clickListener, which decides what selection changes.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.choose

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.mkabanking.ListBackgroundHelper
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbTanListItemBinding
import com.jaldavik.mobile.android.mkabanking.presentation.tan.choose.ChooseTanViewModel.TanMediaWithSelection

class TanMediaAdapter(val clickListener: (TanMediaWithSelection) -> Unit) :
        RecyclerView.Adapter<TanMediaAdapter.ViewHolder>() {
    private var items: List<TanMediaWithSelection> = emptyList()

    /**
     * The given list reference is kept as is, and notifyDataSetChanged rebinds every row, so check
     * marks and backgrounds all refresh together.
     */
    fun setItems(items: List<TanMediaWithSelection>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.mkb_tan_list_item, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val binding: MkbTanListItemBinding = MkbTanListItemBinding.bind(itemView)
        private val tvTitle = binding.tvTitle
        private val tvSubtitle = binding.tvSubtitle
        private val ivChecked = binding.ivChecked
        private val ivIcon = binding.ivIcon

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * The subtitle shows tanMedia.value only when it is non-null and is hidden otherwise, so a
         * recycled row never keeps a previous item's subtitle.
         */
        fun bind(item: TanMediaWithSelection) {
            tvTitle.text = item.tanMedia.name
            tvSubtitle.visibility = View.GONE
            if (item.tanMedia.value == null) tvSubtitle.visibility = View.GONE
            else {
                tvSubtitle.visibility = View.VISIBLE
                tvSubtitle.text = item.tanMedia.value
            }
            ivChecked.visibility = if (item.selected) View.VISIBLE else View.GONE
            // The background is recomputed on each bind from the row position and the list size,
            // so rows are restyled whenever the list changes.
            ListBackgroundHelper.setBackground(itemView, bindingAdapterPosition, items.size)
        }

        override fun onClick(v: View) {
            // The position can be RecyclerView.NO_POSITION while a row is being removed or the
            // data change is pending, and indexing items with it would throw.
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // The item is looked up at click time, so the listener gets the entry currently at
            // that position.
            clickListener(items[position])
        }
    }
}
