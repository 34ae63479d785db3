/*
 * Binds a list of protocols to RecyclerView rows, showing each topic and its formatted creation
 * time. Taps are reported through the supplied callback. setItems replaces the whole list and
 * redraws every row. Each row layout comes from entryLayoutId and must contain the views tv_title
 * and tv_content.
 */
package com.jaldavik.mobile.android.mka.presentation.protocol

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.core.protocols.model.Protocol
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.mka.sharedpresentation.R

class ProtocolsAdapter constructor(
    private val entryLayoutId: Int,
    private val clickListener: (Protocol) -> Unit,
    private val dateTimeFormatter: SFDateTimeFormatter
) : RecyclerView.Adapter<ProtocolsAdapter.ViewHolder>() {

  private var items: List<Protocol> = listOf()

  fun setItems(newItems: List<Protocol>) {
    // Keeps the caller's list reference and redraws all rows without diffing, so an empty list
    // simply clears the view.
    items = newItems
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(entryLayoutId, parent, false)
    return ViewHolder(view)
  }

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(items[position])
  }

  /**
   * Inner so that the click handler can read the adapter's current items.
   */
  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val tvTitle: TextView = view.findViewById(R.id.tv_title)
    private val tvContent: TextView = view.findViewById(R.id.tv_content)

    init {
      view.setOnClickListener {
        // Read at click time, so it follows later inserts or removals; it is NO_POSITION while the
        // row is being removed or relaid out, and those taps are ignored.
        val position = adapterPosition
        if (position != RecyclerView.NO_POSITION) clickListener(items[position])
      }
    }

    fun bind(item: Protocol) {
      tvTitle.text = item.topic
      tvContent.text = dateTimeFormatter.format(item.createdAt)
    }
  }
}
