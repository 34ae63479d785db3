/*
 * Shows a list of day counts as a single-choice list with one row per value, each labelled in
 * months. setItems replaces the list and the selected index, then redraws every row. A row tap
 * moves the selection to that row, passes the row's day value to the constructor callback, and
 * redraws again so the check mark follows the tap. The selection is a list index that the adapter
 * and its inner view holders share.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverDateRangeItemBinding
import com.jaldavik.smob.android.utils.NbfListItemPosition

/**
 * clickListener receives the day value of the tapped row, not its index.
 */
internal class SelectTurnoverDateRangeAdapter(
    val clickListener: (date: Int) -> Unit
) :
    RecyclerView.Adapter<SelectTurnoverDateRangeAdapter.SelectTurnoverDateRangeViewHolder>() {

    private var items: List<Int> = listOf()
    /**
     * Index into items of the checked row; null when the list is empty.
     */
    private var selected: Int? = null

    fun setItems(items: List<Int>, selected: Int?) {
        this.items = items
        // An empty list clears the selection. Otherwise a null selection falls back to the first
        // row, so setItems(listOf(30, 90), null) checks index 0.
        this.selected = if (items.isEmpty()) null else selected ?: 0
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectTurnoverDateRangeViewHolder {
        val binding = NbfTurnoverDateRangeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SelectTurnoverDateRangeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectTurnoverDateRangeViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inner class, so that it can read and write the adapter's items and selected.
     */
    internal inner class SelectTurnoverDateRangeViewHolder(private val binding: NbfTurnoverDateRangeItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        private val tvTitle: TextView = binding.tvDateRangeMain
        private val tvSubTitle: TextView = binding.tvDateRangeSubtitle
        private val ivChecked: ImageView = binding.ivDateRangeSelection

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = bindingAdapterPosition
            // Ignores taps on a holder that no longer has an adapter position, such as one being
            // removed.
            if (position == RecyclerView.NO_POSITION) return
            selected = position
            clickListener(items[position])
            // A full redraw is needed because the row that was checked before must also lose its
            // check mark.
            notifyDataSetChanged()
        }

        fun bind(days: Int, position: Int) {
            // The background depends on the row's position and the total row count.
            binding.root.setBackgroundResource(NbfListItemPosition.getListItemBackground(position, itemCount))
            // Integer division turns days into whole months: 90 gives 3 and 45 gives 1.
            tvTitle.text = String.format(tvTitle.context.getString(R.string.nbf_account_settings_recent_months), days / 30)

            // Only the row at the selected index shows the check mark.
            if (selected != null && bindingAdapterPosition == selected) {
                ivChecked.visibility = View.VISIBLE
            } else {
                ivChecked.visibility = View.GONE
            }

            // no subtitle for the first list item
            tvSubTitle.visibility = if (position > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
