package com.jaldavik.mobile.android.hybridbanking.preferences

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.jaldavik.mobile.android.hybridbanking.R

/**
 * Adapter for a list in which one item can be checked at a time
 * @param dataList                  data list Pair<Title, Value> that is used for binding to elements
 * @param listener                  specifies actions of selected items
 * @param preselectedItem           specifies which item should initially have selected icon (ImageView.VISIBLE)
 */
internal class CheckableListAdapter(
    private val dataList: List<Pair<String, Int>>,
    private val listener: OnItemSelectedListener,
    preselectedItem: Int,
):
    RecyclerView.Adapter<CheckableListAdapter.CheckableListViewHolder>(){

    /**
     * A position with no matching index leaves every item unchecked until the first click.
     */
    private var selectedItemPosition: Int = preselectedItem

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Every attach adds another divider decoration.
        recyclerView.addItemDecoration(
            DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckableListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.nbf_profile_section_checkable, parent, false)
        return CheckableListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: CheckableListViewHolder, position: Int) {
        holder.bind(dataList[position], selectedItemPosition == position)

        holder.itemView.setOnClickListener {
            if (selectedItemPosition != position) {
                val previousSelectedItemPosition = selectedItemPosition
                // Example: items ("A",10) and ("B",20), with A checked. Clicking B sets the
                // position to 1, redraws rows 0 and 1, and sends 20 to the listener.
                selectedItemPosition = holder.bindingAdapterPosition
                notifyItemChanged(previousSelectedItemPosition)
                notifyItemChanged(position)

                listener.onItemSelected(dataList[selectedItemPosition].second)
            }
        }
    }

    inner class CheckableListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.tv_title)
        private val imageView: ImageView = itemView.findViewById(R.id.iv_next)

        fun bind(item: Pair<String, Int>, isSelected: Boolean) {
            textView.text = item.first
            // INVISIBLE keeps the icon's space, so titles stay aligned whether or not a row is
            // checked.
            imageView.visibility = if (isSelected) ImageView.VISIBLE else ImageView.INVISIBLE
        }
    }

    fun interface OnItemSelectedListener {
        /**
         * This method is used to receive data of selected recycler view item.
         *
         * @param selectedValue data of clicked item.
         */
        fun onItemSelected(selectedValue: Int)
    }
}
