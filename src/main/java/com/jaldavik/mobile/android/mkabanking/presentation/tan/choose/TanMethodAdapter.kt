/*
 * Shows a selectable list of TAN methods in a RecyclerView, one mkb_tan_list_item row per
 * TanMethodWithSelection, with a check mark on selected entries. Each row's icon comes from
 * tanCodeToNameAndIconMap, looked up by tanMethod.id. setItems replaces the list and redraws every
 * row, and a tap passes the row's current item to clickListener.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.choose

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.mkabanking.ListBackgroundHelper
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbTanListItemBinding
import com.jaldavik.mobile.android.mkabanking.presentation.tan.choose.ChooseTanViewModel.TanMethodWithSelection

class TanMethodAdapter(
        val clickListener: (TanMethodWithSelection) -> Unit,
        private val tanCodeToNameAndIconMap: Map<Int, Int>
) : RecyclerView.Adapter<TanMethodAdapter.ViewHolder>() {
    private var items: List<TanMethodWithSelection> = emptyList()

    fun setItems(items: List<TanMethodWithSelection>) {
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
        private val ivChecked = binding.ivChecked
        private val ivIcon = binding.ivIcon

        init {
            // The click is registered once per view holder, not on each bind, and onClick resolves
            // the item from the position at tap time.
            binding.root.setOnClickListener(this)
            // Method rows never use the subtitle, so it is hidden once here, and bind does not
            // touch it again.
            binding.tvSubtitle.visibility = View.GONE
        }

        fun bind(item: TanMethodWithSelection) {
            tvTitle.text = item.tanMethod.name
            ivChecked.visibility = if (item.selected) View.VISIBLE else View.GONE
            // An id with no entry in the map falls back to mkb_ic_info_outline_black, so every row
            // shows some icon.
            ivIcon.setImageResource(
                tanCodeToNameAndIconMap[item.tanMethod.id] ?: R.drawable.mkb_ic_info_outline_black
            )
            // The background depends on the row position and list size, so it is recomputed on
            // every bind after setItems.
            ListBackgroundHelper.setBackground(binding.root, bindingAdapterPosition, items.size)
        }

        override fun onClick(v: View) {
            val position = bindingAdapterPosition
            // RecyclerView.NO_POSITION marks a row with no valid adapter position, for example
            // during removal, and using it as an index would throw.
            if (position == RecyclerView.NO_POSITION) return
            clickListener(items[position])
        }
    }
}
