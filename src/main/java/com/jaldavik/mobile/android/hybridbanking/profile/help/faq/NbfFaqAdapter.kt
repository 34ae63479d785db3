/*
 * Shows grouped FAQ items as one flat RecyclerView list in which each group's header is followed
 * by its entries. setItems flattens the groups and redraws the whole list. getItemViewType maps
 * each item to a ViewType ordinal, which onCreateViewHolder turns back into a header or entry
 * binding. onBindViewHolder then fills that binding after casting it. Each entry's background
 * depends on its neighbours. A click either calls setListTypeAll for BUTTON entries or hands a
 * details action carrying title and content to navigateFaqDetails.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.help.faq

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.jaldavik.smob.android.databinding.NbfFaqListEntryBinding
import com.jaldavik.smob.android.databinding.NbfFaqListHeaderBinding
import com.jaldavik.smob.android.utils.NbfListItemPosition

class NbfFaqAdapter(
    private val navigateFaqDetails: (NbfFaqFragmentDirections.ActionNbfFaqFragmentToNbfFaqDetailsFragment) -> Unit,
    private val setListTypeAll: () -> Unit
) : RecyclerView.Adapter<NbfFaqAdapter.BindingViewHolder>() {

    /**
     * Headers and entries in display order; adapter positions index this list directly.
     */
    private val filteredItems = mutableListOf<NbfFaqListItem>()

    fun setItems(itemList: List<NbfFaqListItem.Group>) {
        // The list is replaced, not appended to, so repeated calls never duplicate items.
        filteredItems.clear()
        itemList.forEach { group ->
            filteredItems.add(group.header)
            filteredItems.addAll(group.entryList)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        when (ViewType.values()[viewType]) {
            ViewType.Header -> BindingViewHolder(
                NbfFaqListHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            ViewType.Entry -> BindingViewHolder(
                NbfFaqListEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }


    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The cast holds because the holder was created for this position's view type.
        when (val item = filteredItems[position]) {
            is NbfFaqListItem.Header -> (holder.binding as NbfFaqListHeaderBinding).bind(item)
            is NbfFaqListItem.Entry -> (holder.binding as NbfFaqListEntryBinding).bind(item, position)
        }
    }

    override fun getItemCount() = filteredItems.size

    override fun getItemViewType(position: Int) =
        when (filteredItems[position]) {
            is NbfFaqListItem.Header -> ViewType.Header.ordinal
            is NbfFaqListItem.Entry -> ViewType.Entry.ordinal
            else -> -1
        }


    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    enum class ViewType {
        Header,
        Entry
    }


    fun NbfFaqListHeaderBinding.bind(item: NbfFaqListItem.Header) {
        tvHeaderTitle.setText(item.title)
    }

    private fun NbfFaqListEntryBinding.bind(item: NbfFaqListItem.Entry, position: Int) {

        root.setBackgroundResource(getBackgroundResourceForPosition(position).drawable)
        when (item.type) {
            // BUTTON entries switch the list to all items instead of opening a details screen.
            FaqType.BUTTON -> root.setOnClickListener { setListTypeAll() }
            else -> {
                val action = NbfFaqFragmentDirections.actionNbfFaqFragmentToNbfFaqDetailsFragment()
                // Title and content are copied only when non-null; otherwise the action keeps its
                // defaults.
                item.title?.let { action.title = it }
                item.content?.let { action.content = it }
                root.setOnClickListener { navigateFaqDetails(action) }
            }
        }
        tvTitle.setText(item.title)

    }

    // Picks the entry's background depending on whether its neighbours are entries too
    private fun getBackgroundResourceForPosition(position: Int): NbfListItemPosition {
        // position - 1 exists for every entry, because setItems puts a header before each group's
        // entries.
        val previousItem = filteredItems[position - 1]
        // Past the end of the list, Empty is used, which is not an Entry, so the final entry gets
        // LAST or SINGLE.
        val nextItem = filteredItems.getOrElse(position + 1) { NbfFaqListItem.Empty }

        // Example: for header, entry, entry, entry, header the entries get FIRST, MIDDLE and LAST;
        // an entry with a header on both sides gets SINGLE.
        return if (previousItem is NbfFaqListItem.Entry) {
            if (nextItem is NbfFaqListItem.Entry) {
                NbfListItemPosition.MIDDLE
            } else {
                NbfListItemPosition.LAST
            }
        } else {
            if (nextItem is NbfFaqListItem.Entry) {
                NbfListItemPosition.FIRST
            } else {
                NbfListItemPosition.SINGLE
            }
        }
    }


}
