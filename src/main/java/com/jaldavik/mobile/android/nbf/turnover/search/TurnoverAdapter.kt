/*
 * Each row is the platform's two-line list layout. The adapter only binds turnovers that something
 * else submits, and it tells the list which rows stay the same and which changed.
 */
package com.jaldavik.mobile.android.nbf.turnover.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListDto

/** (sf.TurnoverAdapter is the account list's, another role.) The older turnover search's rows: name and booking date; a tap hands on the turnover's id. */
class TurnoverAdapter(private val onClick: (Long) -> Unit) :
    ListAdapter<GiroTurnoverListDto, TurnoverAdapter.Holder>(Diff) {

    /**
     * The two text views are looked up once per row, when it is created, and are then reused each
     * time the row is rebound.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val subtitle: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val turnover = getItem(position)
        holder.title.text = turnover.name
        holder.subtitle.text = turnover.bookingDate
        // The listener is set again on every bind, so a recycled row reports the id of the
        // turnover it shows now.
        holder.itemView.setOnClickListener { onClick(turnover.id) }
    }

    private object Diff : DiffUtil.ItemCallback<GiroTurnoverListDto>() {
        /**
         * Rows are matched by id. A turnover whose other fields differ is rebound in place instead
         * of being removed and inserted again.
         */
        override fun areItemsTheSame(a: GiroTurnoverListDto, b: GiroTurnoverListDto) = a.id == b.id
        /**
         * Compares the two turnovers with equals to decide whether a matched row needs rebinding.
         */
        override fun areContentsTheSame(a: GiroTurnoverListDto, b: GiroTurnoverListDto) = a == b
    }
}
