/*
 * Shows a list of four kinds of action items in a RecyclerView, picking a layout per item kind and
 * handling taps either as a plain callback or as a selection. getItemViewType turns each item into
 * a ViewTypes ordinal, onCreateViewHolder turns that ordinal back into the matching binding, and
 * onBindViewHolder casts the holder's binding to the type implied by the item, so all three must
 * stay in step. Selection is stored as positions in selectedPositions, which binding reads to draw
 * each row's state and handleClick changes.
 */
package com.jaldavik.mobile.android.nbfcomponents.lists

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfActionListIconItemBinding
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfActionListLargeIconItemBinding
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfActionListStickerItemBinding
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfActionListTextItemBinding
import com.jaldavik.smob.android.icon.ImageId
import com.jaldavik.smob.android.icon.ImageLoader
import com.jaldavik.smob.android.icon.ResourceImageLoader

class NbfActionListAdapter(private val clickMode: NbfActionList.ClickMode) : RecyclerView.Adapter<NbfActionListAdapter.BindingViewHolder>() {
    /**
     * Holds indexes rather than items, so a selection follows the index, not the item, when the
     * list is replaced.
     */
    private val selectedPositions = mutableSetOf<Int>()
    val selectedItemPositions: Set<Int>
        get() = selectedPositions
    /**
     * mutableSetOf keeps insertion order, so items come back in the order they were selected, not
     * in list order.
     */
    val selectedItems: List<NbfActionListItem>
        get() = selectedItemPositions.map { items[it] }
    var items: List<NbfActionListItem> = listOf()
        set(value) {
            field = value
            // Drops only positions past the new end: with {1, 4} selected and a new list of 3
            // items, 1 stays selected even if a different item now sits there.
            selectedPositions.retainAll { it < value.size }
            notifyDataSetChanged()
        }
    /**
     * Passed to the Sticker, Icon and LargeIcon bind calls; Text rows don't use it.
     */
    var imageLoader: ImageLoader = ResourceImageLoader()
    var fallbackIconId: ImageId.ResourceId? = null
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The viewType index is the ordinal that getItemViewType returned, so reordering the enum
        // keeps both sides consistent.
        return when (ViewTypes.values()[viewType]) {
            ViewTypes.Text -> NbfActionListTextItemBinding.inflate(inflater, parent, false).run {
                BindingViewHolder(this)
            }
            ViewTypes.Sticker -> NbfActionListStickerItemBinding.inflate(inflater, parent, false).run {
                BindingViewHolder(this)
            }
            ViewTypes.Icon -> NbfActionListIconItemBinding.inflate(inflater, parent, false).run {
                BindingViewHolder(this)
            }
            ViewTypes.LargeIcon -> NbfActionListLargeIconItemBinding.inflate(inflater, parent, false).run {
                BindingViewHolder(this)
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val isSelected = selectedPositions.contains(position)
        val item = items[position]
        when (item) {
            is NbfActionListItem.Text -> (holder.binding as NbfActionListTextItemBinding).bind(item, clickMode, isSelected) {
                // The position is captured when the row is bound; notifyItemChanged and
                // notifyDataSetChanged rebind rows so the captured value is refreshed.
                handleClick(item, position)
            }
            is NbfActionListItem.Sticker -> (holder.binding as NbfActionListStickerItemBinding).bind(item, imageLoader, fallbackIconId, clickMode, isSelected) {
                handleClick(item, position)
            }
            is NbfActionListItem.Icon -> (holder.binding as NbfActionListIconItemBinding).bind(item, imageLoader, fallbackIconId, clickMode, isSelected) {
                handleClick(item, position)
            }
            is NbfActionListItem.LargeIcon -> (holder.binding as NbfActionListLargeIconItemBinding).bind(item, imageLoader, fallbackIconId, clickMode, isSelected) {
                handleClick(item, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is NbfActionListItem.Text -> ViewTypes.Text.ordinal
            is NbfActionListItem.Sticker -> ViewTypes.Sticker.ordinal
            is NbfActionListItem.Icon -> ViewTypes.Icon.ordinal
            is NbfActionListItem.LargeIcon -> ViewTypes.LargeIcon.ordinal
        }
    }

    /**
     * In ItemClick mode it only forwards the item. In a selection mode it toggles the position, so
     * tapping a selected row clears it, even in single selection.
     */
    private fun handleClick(item: NbfActionListItem, position: Int) {
        if (clickMode is NbfActionList.ClickMode.ItemClick) {
            clickMode.clickListener.invoke(item)
        } else if (clickMode.isSelection()) {
            if (selectedPositions.contains(position)) {
                selectedPositions.remove(position)
            } else {
                // In single selection mode the previous selection is dropped first
                if (clickMode is NbfActionList.ClickMode.SingleSelection) {
                    // Copied before clearing so the rows that lose selection can still be redrawn.
                    // For example, with {2} selected, tapping 5 redraws 2 here and 5 below.
                    val positionsToRemove = selectedPositions.toList()
                    selectedPositions.clear()
                    positionsToRemove.forEach { notifyItemChanged(it) }
                }
                selectedPositions.add(position)
            }
            // Runs both when the row is added and when it is removed, so its selected state is
            // redrawn either way.
            notifyItemChanged(position)
        }
    }

    /**
     * Ordinals serve as RecyclerView view type ids.
     */
    enum class ViewTypes {
        Text, Sticker, Icon, LargeIcon;
    }

    /**
     * Holds the binding as ViewBinding, and onBindViewHolder casts it back to the concrete type.
     */
    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
