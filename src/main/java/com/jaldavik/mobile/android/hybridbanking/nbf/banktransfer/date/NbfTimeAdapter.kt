/*
 * Shows transfer-date choices as rows in a RecyclerView. Assigning dateViewData replaces the whole
 * list and redraws every row. Each bind sets the row's texts, icons, enabled state and background
 * from its item and its place in the list. Row taps reach clickListener as OnTransferItem only for
 * clickable items, while the info icon always sends OnInfoIcon. A selected Scheduled item replaces
 * its title with the chosen date.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate
import com.jaldavik.smob.android.databinding.NbfTransferDateItemViewBinding
import com.jaldavik.smob.android.utils.NbfListItemPosition

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class NbfTimeAdapter(
    private val clickListener: (ClickAction) -> Unit,
    private val onDateSelection: (LocalDate) -> Unit,
) : RecyclerView.Adapter<NbfTimeAdapter.TransferDateViewHolder>() {

    /**
     * Setting this is the only way to change the rows; the setter keeps the value and passes its
     * items on to setItems.
     */
    var dateViewData: NbfDateViewData = NbfDateViewData()
        set(value) {
            field = value
            setItems(value.items)
        }

    private var items: List<NbfDateSelectionItem> = emptyList()

    private fun setItems(value: List<NbfDateSelectionItem>) {
        items = value
        // A full refresh with no diffing, so every visible row is rebound and its position
        // background recomputed for the new count.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferDateViewHolder {
        val binding = NbfTransferDateItemViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return TransferDateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransferDateViewHolder, position: Int) {
        // A position outside the current list leaves the row as it was last bound.
        if (position in items.indices) {
            val item = items[position]
            holder.bind(item)
            if (item.clickable) {
                holder.itemView.setOnClickListener {
                    clickListener(ClickAction.OnTransferItem(item))
                }
            } else {
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    override fun getItemCount() = items.size

    inner class TransferDateViewHolder(private val binding: NbfTransferDateItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NbfDateSelectionItem) {
            // The background is picked from this row's current adapter position among all
            // itemCount rows.
            val positionDrawable = NbfListItemPosition.fromPosition(
                bindingAdapterPosition,
                itemCount,
            )
            binding.root.setBackgroundResource(positionDrawable.drawable)
            binding.tvRealTime.text = item.title
            binding.tvRealTimeSubText.text = item.subText
            binding.ivRealTimeInfoIcon.visibility =
                if (item.hasInfoIcon) View.VISIBLE else View.GONE
            // The icon is only dimmed to 40% when the item is not clickable; its click listener
            // below is still attached.
            binding.ivRealTimeInfoIcon.alpha = if (item.clickable) 1f else 0.4F
            binding.ivRealTimeInfoIcon.setOnClickListener {
                clickListener(ClickAction.OnInfoIcon)
            }
            binding.tvRealTimeSubText.visibility =
                if (item.subText.isNullOrEmpty()) View.GONE else View.VISIBLE
            // INVISIBLE rather than GONE keeps the check mark's space, so rows do not shift when
            // the selection changes.
            binding.ivSelectedIcon.visibility =
                if (item.selected) View.VISIBLE else View.INVISIBLE
            binding.tvRealTime.isEnabled = item.clickable
            binding.tvRealTimeSubText.isEnabled = item.clickable
            // Only a selected Scheduled item shows the selected-date views and hides tvRealTime.
            val isSelectedScheduled = item.dateTypeBank is ChosenTransferDate.Scheduled &&
                item.selected

            binding.tvSelectedDateTitle.isVisible = isSelectedScheduled
            binding.tvSelectedDate.isVisible = isSelectedScheduled
            binding.tvRealTime.isVisible = !isSelectedScheduled
            if (isSelectedScheduled) {

                // The cast holds because isSelectedScheduled already checked the type; the pattern
                // gives an abbreviated day name, then day.month.four-digit year.
                binding.tvSelectedDate.text =
                    (item.dateTypeBank as ChosenTransferDate.Scheduled).date.format(
                        DateTimeFormatter.ofPattern("EE, dd.MM.yyyy")
                    )
            }
        }
    }

    sealed class ClickAction {
        data class OnTransferItem(val item: NbfDateSelectionItem) : ClickAction()
        object OnInfoIcon : ClickAction()
    }
}
