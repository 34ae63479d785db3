/*
 * Shows account details in a RecyclerView as quick-launch, header, placeholder, detail and action
 * rows. A caller hands a full list to updateItems. getItemViewType turns each item's subtype into
 * a ViewTypes ordinal, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * picks a bind overload from the binding's class. Taps on action rows, and on detail rows that
 * carry a type, go to the listener given to the constructor.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfAccountDetailsActionBinding
import com.jaldavik.smob.android.databinding.NbfAccountDetailsHeaderBinding
import com.jaldavik.smob.android.databinding.NbfAccountDetailsPlaceholderBinding
import com.jaldavik.smob.android.databinding.NbfAccountDetailsQuickLaunchBinding
import com.jaldavik.smob.android.databinding.NbfListSimpleEntryBinding
import com.jaldavik.smob.android.utils.NbfListItemPosition

class NbfAccountDetailsAdapter(private val onClickListener: OnDetailsItemClickedListener) :
    RecyclerView.Adapter<NbfAccountDetailsAdapter.AccountDetailsViewHolder>() {
    private var items = emptyList<NbfAccountDetailsPresentation.NbfAccountDetailsItem>()

    /**
     * Gets the type of the tapped row; detail rows only call it when their type is non-null.
     */
    interface OnDetailsItemClickedListener {
        fun onItemClicked(itemType: NbfAccountDetailsPresentation.DetailItemType?)
    }

    /**
     * One holder class serves every row kind; the runtime class of binding decides which bind
     * overload runs.
     */
    class AccountDetailsViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the whole list and redraws every row without a diff, so unchanged rows are rebound
     * too.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(data: List<NbfAccountDetailsPresentation.NbfAccountDetailsItem>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountDetailsViewHolder =
        with(LayoutInflater.from(parent.context)) {
            // viewType is an ordinal from getItemViewType. For example, a Header item yields 1,
            // and values()[1] is Header, so the header layout is inflated.
            when (ViewTypes.values()[viewType]) {
                ViewTypes.QuickLaunch -> AccountDetailsViewHolder(
                    NbfAccountDetailsQuickLaunchBinding.inflate(this, parent, false)
                )

                ViewTypes.Header -> AccountDetailsViewHolder(
                    NbfAccountDetailsHeaderBinding.inflate(this, parent, false)
                )

                ViewTypes.Placeholder -> AccountDetailsViewHolder(
                    NbfAccountDetailsPlaceholderBinding.inflate(this, parent, false)
                )

                ViewTypes.Item -> AccountDetailsViewHolder(
                    NbfListSimpleEntryBinding.inflate(this, parent, false)
                )

                ViewTypes.Action -> AccountDetailsViewHolder(
                    NbfAccountDetailsActionBinding.inflate(this, parent, false)
                )
            }
        }


    /**
     * Each cast holds only because getItemViewType chose this holder's layout from the item at the
     * same position. Placeholder bindings match no branch, so those rows show their layout as
     * inflated.
     */
    override fun onBindViewHolder(holder: AccountDetailsViewHolder, position: Int) = with(holder) {
        when (binding) {
            is NbfAccountDetailsQuickLaunchBinding -> bind(
                binding,
                items[position] as NbfAccountDetailsPresentation.NbfAccountDetailsItem.QuickLaunch
            )
            is NbfAccountDetailsHeaderBinding -> bind(
                binding,
                items[position] as NbfAccountDetailsPresentation.NbfAccountDetailsItem.Header
            )
            is NbfListSimpleEntryBinding -> bind(
                binding,
                items[position] as NbfAccountDetailsPresentation.NbfAccountDetailsItem.Details
            )
            is NbfAccountDetailsActionBinding -> bind(
                binding,
                items[position] as NbfAccountDetailsPresentation.NbfAccountDetailsItem.Action
            )
        }
    }

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is NbfAccountDetailsPresentation.NbfAccountDetailsItem.QuickLaunch -> ViewTypes.QuickLaunch.ordinal
            is NbfAccountDetailsPresentation.NbfAccountDetailsItem.Header -> ViewTypes.Header.ordinal
            is NbfAccountDetailsPresentation.NbfAccountDetailsItem.Placeholder -> ViewTypes.Placeholder.ordinal
            is NbfAccountDetailsPresentation.NbfAccountDetailsItem.Details -> ViewTypes.Item.ordinal
            is NbfAccountDetailsPresentation.NbfAccountDetailsItem.Action -> ViewTypes.Action.ordinal
        }

    override fun getItemCount(): Int = items.size

    fun bind(
        binding: NbfAccountDetailsQuickLaunchBinding,
        item: NbfAccountDetailsPresentation.NbfAccountDetailsItem.QuickLaunch,
    ) {
        // Reuses the widget's existing view when it has one, and only otherwise inflates a new one
        // against flContent.
        val view = item.deeplinksWidget.getView()
            ?: item.deeplinksWidget.getView(
                LayoutInflater.from(binding.root.context),
                binding.flContent
            )
        // A view can have only one parent, and addView throws if it already has one. So a view
        // still held by another container is detached by emptying that container before flContent
        // is cleared and refilled. A view already in flContent is left alone.
        if (view.parent != binding.flContent) {
            (view.parent as? ViewGroup)?.removeAllViews()
            binding.flContent.removeAllViews()
            binding.flContent.addView(view)
        }
    }

    fun bind(
        binding: NbfAccountDetailsHeaderBinding,
        header: NbfAccountDetailsPresentation.NbfAccountDetailsItem.Header,
    ) {
        binding.tvSectionHeader.setText(header.title)
    }

    fun bind(
        binding: NbfListSimpleEntryBinding,
        detailsItem: NbfAccountDetailsPresentation.NbfAccountDetailsItem.Details,
    ) {

        binding.run {
            root.setBackgroundResource(detailsItem.listItemPosition.drawable)
            vDivider.isVisible =
                detailsItem.listItemPosition == NbfListItemPosition.LAST_WITHOUT_DIVIDER ||
                        detailsItem.listItemPosition == NbfListItemPosition.MIDDLE_WITHOUT_DIVIDER
            tvTitle.setText(detailsItem.title)
            tvSubtitle.setText(detailsItem.value)
            // A null value is treated like an empty one, so the subtitle is hidden in both cases.
            tvSubtitle.isVisible = detailsItem.value?.isNotEmpty() ?: false
            tvDetails.isVisible = false
            // Uses the same condition as the click listener below, so only rows that react to taps
            // show the edit icon.
            ivEdit.isVisible = detailsItem.type != null

            // Holders are recycled, so both branches set the listener state. Otherwise a row could
            // keep the handler of the item it showed before.
            if (detailsItem.longPressEnabled) {
                root.setOnLongClickListener {
                    val c: Context = root.context
                    val clipboard = c.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip: ClipData =
                        ClipData.newPlainText(detailsItem.title, detailsItem.value)
                    clipboard.setPrimaryClip(clip)
                    val toast = Toast.makeText(
                        c,
                        c.getString(R.string.nbf_copy_to_clipboard, detailsItem.title),
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                    // Returning true consumes the long press so no click follows it.
                    true
                }
            } else {
                root.setOnLongClickListener(null)
                // Setting a long-click listener, even null, makes the view long-clickable, so the
                // flag is turned off afterwards.
                root.isLongClickable = false
            }

            if (detailsItem.type != null) {
                root.setOnClickListener { onClickListener.onItemClicked(detailsItem.type) }
            } else {
                root.setOnClickListener(null)
                // setOnClickListener(null) likewise makes the view clickable, hence the reset.
                root.isClickable = false
            }
        }
    }

    private fun bind(
        binding: NbfAccountDetailsActionBinding,
        item: NbfAccountDetailsPresentation.NbfAccountDetailsItem.Action,
    ) {
        binding.root.setBackgroundResource(item.listItemPosition.drawable)
        binding.ivIconLeft.setImageResource(item.iconLeft)
        binding.tvTitle.setText(item.title)
        // Every action row sets its own listener, so a recycled action holder never keeps the
        // previous item's handler.
        binding.root.setOnClickListener { onClickListener.onItemClicked(item.type) }
    }

    /**
     * The ordinals serve as the view type ints, so reordering entries changes both directions of
     * the mapping together; Item is the type for Details entries.
     */
    private enum class ViewTypes {
        QuickLaunch, Header, Placeholder, Item, Action
    }
}
