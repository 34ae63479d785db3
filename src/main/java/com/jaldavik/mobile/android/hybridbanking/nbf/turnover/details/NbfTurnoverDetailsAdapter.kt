/*
 * Shows the turnover detail items in a RecyclerView, with one layout per item kind.
 * getItemViewType maps each item class to a ViewTypes ordinal, and onCreateViewHolder inflates the
 * binding for that ordinal. onBindViewHolder casts the holder's binding back to the class it
 * expects, so the three mappings must stay in step or binding throws a ClassCastException.
 * setItems replaces the list and rebuilds the expandable-group helper, which group header clicks
 * later work on. Clicks go to the constructor callbacks, and the optional file action and file
 * info listeners fall back to no-ops.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverDetailsCategoryEntryBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverDetailsNoteBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverDetailsPfmMarketingNotificationEntryBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfTurnoverTagEntryBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.TurnoverDetailsPresentation.ClickOptions
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.TurnoverDetailsPresentation.TurnoverDetailsItem
import com.jaldavik.mobile.android.nbf.ExpandableGroupInfo
import com.jaldavik.mobile.android.nbfcomponents.NbfPopupMenu
import com.jaldavik.smob.android.databinding.NbfListSimpleEntryBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsActionBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsCategoryBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsFileBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsFileSectionHeaderBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsGroupHeaderBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsIdentifierBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverDetailsSectionHeaderBinding

class NbfTurnoverDetailsAdapter(
    private val iconLoader: MkaIconLoader,
    private val itemClickListener: (TurnoverDetailsItem, ClickOptions?) -> Unit,
    private val deleteClickListener: ((TurnoverDetailsItem.LegacyFile) -> Unit)?,
    private val fileActionClickListener: ((TurnoverDetailsItem.File, NbfPopupMenu.Item) -> Unit)?,
    private val fileInfoClickListener: (() -> Unit)?,
    private val entryLongClickListener: (TurnoverDetailsItem.SimpleEntry) -> Unit,
    private val editCategoryClickListener: () -> Unit
) : RecyclerView.Adapter<NbfTurnoverDetailsAdapter.BindingViewHolder>() {

    /**
     * Ordinals serve as view type ids, and onCreateViewHolder turns them back into constants
     * through values(). Category serves LegacyCategory, File serves both file item kinds, and Note
     * serves PfmNote.
     */
    enum class ViewTypes {
        Identifier, GroupHeader, SimpleEntry, Category, SectionHeader, Action, File, FileSectionHeader,
        PfmCategory, Tag, Note, PfmCategoryTagMarketing, PfmMarketingNotification
    }

    /**
     * Kept mutable and handed to the expandable-group helper both at setup and on every group
     * toggle.
     */
    private var items: MutableList<TurnoverDetailsItem> = ArrayList<TurnoverDetailsItem>()
    /**
     * Null when ExpandableGroupInfo.fromList returns null. Group header clicks then do nothing.
     */
    private var groupInfo: ExpandableGroupInfo<TurnoverDetailsItem>? = null

    fun setItems(items: List<TurnoverDetailsItem>) {
        // toMutableList builds a new list, so later changes to the caller's list do not reach the
        // adapter.
        this.items = items.toMutableList()
        // fromList reads the argument, while init receives the adapter's own copy.
        groupInfo = ExpandableGroupInfo.fromList(items)?.apply {
            init(this@NbfTurnoverDetailsAdapter.items)
        }
        // The whole list and the group helper were replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The ordinal from getItemViewType is mapped back to a constant. PfmCategory and
        // PfmCategoryTagMarketing share one layout.
        val binding = when (ViewTypes.values()[viewType]) {
            ViewTypes.Identifier -> NbfTurnoverDetailsIdentifierBinding.inflate(layoutInflater, parent, false)
            ViewTypes.GroupHeader -> NbfTurnoverDetailsGroupHeaderBinding.inflate(layoutInflater, parent, false)
            ViewTypes.SimpleEntry -> NbfListSimpleEntryBinding.inflate(layoutInflater, parent, false)
            ViewTypes.Category -> NbfTurnoverDetailsCategoryBinding.inflate(layoutInflater, parent, false)
            ViewTypes.SectionHeader -> NbfTurnoverDetailsSectionHeaderBinding.inflate(layoutInflater, parent, false)
            ViewTypes.Action -> NbfTurnoverDetailsActionBinding.inflate(layoutInflater, parent, false)
            ViewTypes.File -> NbfTurnoverDetailsFileBinding.inflate(layoutInflater, parent, false)
            ViewTypes.FileSectionHeader -> NbfTurnoverDetailsFileSectionHeaderBinding.inflate(layoutInflater, parent, false)
            ViewTypes.PfmCategory,
            ViewTypes.PfmCategoryTagMarketing -> NbfTurnoverDetailsCategoryEntryBinding.inflate(layoutInflater, parent, false)
            ViewTypes.Tag -> NbfTurnoverTagEntryBinding.inflate(layoutInflater, parent, false)
            ViewTypes.Note -> NbfTurnoverDetailsNoteBinding.inflate(layoutInflater, parent, false)
            ViewTypes.PfmMarketingNotification -> NbfTurnoverDetailsPfmMarketingNotificationEntryBinding.inflate(layoutInflater, parent, false)
        }

        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]

        // Each branch casts to the binding inflated for that item's view type. LegacyFile and File
        // both reach the file binding but call different setup overloads: LegacyFile receives the
        // item click and nullable delete listeners, and File receives the file action listener or
        // a no-op.
        when (item) {
            is TurnoverDetailsItem.Identifier -> (holder.binding as NbfTurnoverDetailsIdentifierBinding).setup(item, iconLoader)
            is TurnoverDetailsItem.GroupHeader -> (holder.binding as NbfTurnoverDetailsGroupHeaderBinding).setup(item) {
                // Group header clicks pass the adapter's live list to the group helper. Without a
                // helper the click is ignored.
                groupInfo?.toggleExpandedState(items, this)
            }
            is TurnoverDetailsItem.SimpleEntry -> (holder.binding as NbfListSimpleEntryBinding).setup(item, entryLongClickListener)
            is TurnoverDetailsItem.LegacyCategory -> (holder.binding as NbfTurnoverDetailsCategoryBinding).setup(item, editCategoryClickListener)
            is TurnoverDetailsItem.SectionHeader -> (holder.binding as NbfTurnoverDetailsSectionHeaderBinding).setup(item)
            is TurnoverDetailsItem.Action -> (holder.binding as NbfTurnoverDetailsActionBinding).setup(item, itemClickListener)
            is TurnoverDetailsItem.LegacyFile -> (holder.binding as NbfTurnoverDetailsFileBinding).setup(item, itemClickListener, deleteClickListener)
            is TurnoverDetailsItem.PfmCategory -> (holder.binding as NbfTurnoverDetailsCategoryEntryBinding).setup(item, itemClickListener)
            is TurnoverDetailsItem.PfmCategoryTagMarketing -> (holder.binding as NbfTurnoverDetailsCategoryEntryBinding).setup(item, itemClickListener)
            is TurnoverDetailsItem.Tag -> (holder.binding as NbfTurnoverTagEntryBinding).setup(item, itemClickListener)
            is TurnoverDetailsItem.PfmNote -> (holder.binding as NbfTurnoverDetailsNoteBinding).setup(item, itemClickListener)
            is TurnoverDetailsItem.File -> (holder.binding as NbfTurnoverDetailsFileBinding).setup(item, fileActionClickListener ?: { _, _ -> })
            is TurnoverDetailsItem.FileSectionHeader -> (holder.binding as NbfTurnoverDetailsFileSectionHeaderBinding).setup(item, fileInfoClickListener ?: {})
            is TurnoverDetailsItem.PfmMarketingNotification -> (holder.binding as NbfTurnoverDetailsPfmMarketingNotificationEntryBinding).setup(item, itemClickListener)
        }
    }

    /**
     * This when expression has no else branch, so the compiler accepts it only while the branches
     * cover every TurnoverDetailsItem subtype. A new item kind fails to compile here until it gets
     * a branch, a ViewTypes constant, a layout and a bind case.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is TurnoverDetailsItem.Identifier -> ViewTypes.Identifier.ordinal
        is TurnoverDetailsItem.GroupHeader -> ViewTypes.GroupHeader.ordinal
        is TurnoverDetailsItem.SimpleEntry -> ViewTypes.SimpleEntry.ordinal
        is TurnoverDetailsItem.LegacyCategory -> ViewTypes.Category.ordinal
        is TurnoverDetailsItem.SectionHeader -> ViewTypes.SectionHeader.ordinal
        is TurnoverDetailsItem.Action -> ViewTypes.Action.ordinal
        is TurnoverDetailsItem.LegacyFile -> ViewTypes.File.ordinal
        is TurnoverDetailsItem.File -> ViewTypes.File.ordinal
        is TurnoverDetailsItem.FileSectionHeader -> ViewTypes.FileSectionHeader.ordinal
        is TurnoverDetailsItem.PfmCategory -> ViewTypes.PfmCategory.ordinal
        is TurnoverDetailsItem.Tag -> ViewTypes.Tag.ordinal
        is TurnoverDetailsItem.PfmNote -> ViewTypes.Note.ordinal
        is TurnoverDetailsItem.PfmCategoryTagMarketing -> ViewTypes.PfmCategoryTagMarketing.ordinal
        is TurnoverDetailsItem.PfmMarketingNotification -> ViewTypes.PfmMarketingNotification.ordinal
    }

    override fun getItemCount() = items.size

    /**
     * Stores the binding as the ViewBinding supertype, with its root as the item view.
     * onBindViewHolder casts it back to the concrete class.
     */
    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
