/*
 * Lists ProtocolEntry items in a RecyclerView using an injected row layout, and lets each row show
 * or hide its expandable section on tap. setItems replaces the list and clears the expansion state
 * before a full refresh. onBindViewHolder passes each entry to the ViewHolder, which fills the
 * title, formatted timestamp, body, position label and type icon. The click listener and bind
 * share a set of adapter positions, so a tap toggles one position and rebinds only that row.
 */
package com.jaldavik.mobile.android.mka.presentation.protocol

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.mka.sharedpresentation.R

/**
 * The layout behind entryLayoutId must contain every view id the ViewHolder looks up.
 */
class ProtocolEntriesAdapter(
    private val entryLayoutId: Int,
    private val dateTimeFormatter: SFDateTimeFormatter
) : RecyclerView.Adapter<ProtocolEntriesAdapter.ViewHolder>() {
    private var items = emptyList<ProtocolEntry>()

    /**
     * Stores positions, not entries, so the set only matches rows while the list stays unchanged.
     */
    private var expandedItems = mutableSetOf<Int>()

    /**
     * Types missing from this map fall back to a generic icon in bind.
     */
    private val typeIconMap = mapOf(
        ProtocolEntry.Type.NETWORK_REQUEST to R.drawable.ic_call_made_black_24dp1,
        ProtocolEntry.Type.NETWORK_RESPONSE to R.drawable.ic_call_received_black_24dp1
    )

    fun setItems(newItems: List<ProtocolEntry>) {
        items = newItems
        // Cleared so that positions expanded in the old list do not open rows in the new one.
        expandedItems = mutableSetOf()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(entryLayoutId, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle: TextView = view.findViewById(R.id.tv_title)
        private val tvSubtitle: TextView = view.findViewById(R.id.tv_subtitle)
        private val tvContent: TextView = view.findViewById(R.id.tv_content)
        private val tvIndex: TextView = view.findViewById(R.id.tv_index)
        private val ivIcon: ImageView = view.findViewById(R.id.iv_icon)
        private val flExpandable: FrameLayout = view.findViewById(R.id.fl_expandable)
        init {
            // Toggle the expanded state of the clicked entry
            view.setOnClickListener {
                // The position is read at click time, so tapping row 2 twice adds and then removes
                // 2.
                if (expandedItems.contains(bindingAdapterPosition))
                    expandedItems.remove(bindingAdapterPosition)
                else
                    expandedItems.add(bindingAdapterPosition)
                notifyItemChanged(bindingAdapterPosition)
            }
        }
        fun bind(item: ProtocolEntry) = with(itemView) {
            tvTitle.text = item.type.name
            tvSubtitle.text = dateTimeFormatter.format(item.createdAt)
            tvContent.text = item.body
            // The label is one-based, so the first of 5 entries passes 1 and 5 to the string
            // resource.
            tvIndex.text = resources.getString(
                R.string.shrd_protocol_entries_index, bindingAdapterPosition + 1, items.size)
            ivIcon.setImageResource(typeIconMap[item.type] ?: R.drawable.ic_format_align_left_24dp)
            // Rows start collapsed unless their position is in the set.
            flExpandable.visibility = if (expandedItems.contains(bindingAdapterPosition)) View.VISIBLE else View.GONE
        }
    }
}
