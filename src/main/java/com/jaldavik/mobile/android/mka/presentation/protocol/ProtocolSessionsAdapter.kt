/*
 * Shows protocol sessions in a RecyclerView, titling each row with the session's creation date and
 * time as formatted by the injected formatter. setItems swaps the whole list and redraws, and a
 * row tap hands the session at that position back to the caller.
 */
package com.jaldavik.mobile.android.mka.presentation.protocol

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.core.protocols.model.ProtocolSession
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.mka.sharedpresentation.R

class ProtocolSessionsAdapter(
    private val entryLayoutId: Int,
    private val clickListener: (ProtocolSession) -> Unit,
    private val dateTimeFormatter: SFDateTimeFormatter
) : RecyclerView.Adapter<ProtocolSessionsAdapter.ViewHolder>() {

    private var items: List<ProtocolSession> = emptyList()

    fun setItems(newItems: List<ProtocolSession>) {
        items = newItems
        // There is no diffing here, so every visible row rebinds even when only one session
        // changed.
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle: TextView = view.findViewById(R.id.tv_title)

        init {
            view.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or relaid out, and
                // the check stops the click from indexing items with -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) clickListener(items[position])
            }
        }

        fun bind(item: ProtocolSession) {
            // createdAt is split into date and time so the string resource receives two separately
            // formatted arguments.
            tvTitle.text = itemView.context.getString(
                R.string.shrd_protocol_session_title,
                dateTimeFormatter.format(item.createdAt.toLocalDate()),
                dateTimeFormatter.format(item.createdAt.toLocalTime())
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(entryLayoutId, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
