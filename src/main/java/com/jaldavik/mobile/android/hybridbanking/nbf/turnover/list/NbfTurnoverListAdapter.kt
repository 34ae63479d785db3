/*
 * RecyclerView adapter that shows a flat list of turnover list items, with each item kind mapped
 * to its own row layout. setItems replaces the list, builds optional expandable-group info over it
 * and rebinds everything. getItemViewType encodes each item as a ViewTypes ordinal,
 * onCreateViewHolder decodes that ordinal to inflate the matching binding, and onBindViewHolder
 * casts the binding back and calls its setup. Group-header clicks hand the same mutable list and
 * this adapter to the group info, so both share one list instance. The three type switches must
 * stay in agreement, or a binding cast fails at bind time.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation.TurnoverListItem
import com.jaldavik.mobile.android.nbf.ExpandableGroupInfo
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfSecondaryButtonBinding
import com.jaldavik.smob.android.databinding.MaintenanceWidgetBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverListEmptyBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverListGroupHeaderBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverListItemBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverListMonthHeaderBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverListQuickLaunchBinding
import com.jaldavik.smob.android.databinding.NbfTurnoverListTitleHeaderBinding

/**
 * @property turnoverClickListener A lambda called when the user clicks on a
 * turnover item.
 * @property loadTurnoversClickListener A listener called when the user clicks
 * on a load turnovers button (when the turnovers are not retrieved yet or when
 * only part of the elements are shown and the user clicks on a 'load all' button).
 * @property fragmentManager The fragment manager for the notifications to show
 * dialogs.
 * The fragment manager can be omitted if the notifications are not shown.
 * @property iconLoader for icons within turnover view
 */
class NbfTurnoverListAdapter(
    private val turnoverClickListener: (id: HybridTurnover.Id) -> Unit,
    private val loadTurnoversClickListener: LoadTurnoversClickListener,
    private val fragmentManager: FragmentManager? = null,
    private val iconLoader: MkaIconLoader
) : RecyclerView.Adapter<NbfTurnoverListAdapter.BindingViewHolder>() {

    /**
     * The ordinals of these constants are the integer view types, and onCreateViewHolder turns
     * them back with values()[viewType]. Empty and NoSearchResult inflate the same layout but stay
     * separate types so that each is bound with its own setup call.
     */
    enum class ViewTypes {
        Notification,
        QuickLaunch,
        EarmarkedGroupHeader, // new groups start with this header
        Turnover, // single turnover item
        DayHeader, // day titles
        MonthHeader, // month titles
        Empty,
        NoSearchResult,
        Button,
    }

    /**
     * Kept as a MutableList because the same instance goes to groupInfo's init and to
     * toggleExpandedState.
     */
    private var items: MutableList<TurnoverListItem> = mutableListOf()
    /**
     * Null when ExpandableGroupInfo.fromList returns null for the current items; group-header
     * clicks then do nothing.
     */
    private var groupInfo: ExpandableGroupInfo<TurnoverListItem>? = null

    fun getGroupInfo() = groupInfo

    /**
     * toMutableList makes a new list, so later changes to the caller's list do not reach the
     * adapter. fromList reads the caller's list, while init gets the adapter's copy.
     * notifyDataSetChanged then rebinds every visible row.
     */
    fun setItems(items: List<TurnoverListItem>) {
        this.items = items.toMutableList()

        groupInfo = ExpandableGroupInfo.fromList(items)?.also {
            it.init(this.items)
        }

        notifyDataSetChanged()
    }

    /**
     * One holder class serves every row type; the concrete binding type depends on the view type
     * it was created for.
     */
    class BindingViewHolder(val binding: ViewBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * The ordinal from getItemViewType indexes values(), so a number outside 0 to 8 would
         * throw.
         */
        return when (ViewTypes.values()[viewType]) {
            ViewTypes.Notification ->
                BindingViewHolder(MaintenanceWidgetBinding.inflate(inflater, parent, false))
            ViewTypes.QuickLaunch ->
                BindingViewHolder(NbfTurnoverListQuickLaunchBinding.inflate(inflater, parent, false))
            ViewTypes.EarmarkedGroupHeader ->
                BindingViewHolder(NbfTurnoverListGroupHeaderBinding.inflate(inflater, parent, false))
            ViewTypes.Turnover ->
                BindingViewHolder(NbfTurnoverListItemBinding.inflate(inflater, parent, false))
            ViewTypes.DayHeader ->
                BindingViewHolder(NbfTurnoverListTitleHeaderBinding.inflate(inflater, parent, false))
            ViewTypes.MonthHeader ->
                BindingViewHolder(NbfTurnoverListMonthHeaderBinding.inflate(inflater, parent, false))
            ViewTypes.Empty ->
                BindingViewHolder(NbfTurnoverListEmptyBinding.inflate(inflater, parent, false))
            ViewTypes.NoSearchResult ->
                BindingViewHolder(NbfTurnoverListEmptyBinding.inflate(inflater, parent, false))
            ViewTypes.Button ->
                BindingViewHolder(NbfSecondaryButtonBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Items are read by adapter position, so the list must not change without a matching
        // notify call.
        val item = items[position]

        when (item) {
            is TurnoverListItem.Notification -> {
                (holder.binding as MaintenanceWidgetBinding).setup(item, fragmentManager) {
                    (holder.binding as MaintenanceWidgetBinding).root.post {
                        // Posting to the row's view defers the refresh until after the current
                        // bind or layout pass, because RecyclerView rejects change notifications
                        // during layout. The refreshed row is the position captured at bind time.
                        notifyItemChanged(position)
                    }
                }
            }

            is TurnoverListItem.QuickLaunch -> {
                (holder.binding as NbfTurnoverListQuickLaunchBinding).setup(item)
            }

            is TurnoverListItem.GroupHeader ->
                (holder.binding as NbfTurnoverListGroupHeaderBinding).setup(item) {
                    // Passes the adapter's own list and this adapter, so the group info can act on
                    // the rows the adapter shows.
                    groupInfo?.toggleExpandedState(items, this)
                }

            is TurnoverListItem.Turnover ->
                (holder.binding as NbfTurnoverListItemBinding).setup(item, turnoverClickListener, iconLoader)

            is TurnoverListItem.TitleHeader ->
                (holder.binding as NbfTurnoverListTitleHeaderBinding).setup(item)

            is TurnoverListItem.MonthHeader ->
                (holder.binding as NbfTurnoverListMonthHeaderBinding).setup(item)

            is TurnoverListItem.Empty ->
                (holder.binding as NbfTurnoverListEmptyBinding)
                    .setup(loadTurnoversClickListener)

            is TurnoverListItem.NoSearchResult ->
                (holder.binding as NbfTurnoverListEmptyBinding)
                    .setup(loadTurnoversClickListener, item.searchQuery)

            is TurnoverListItem.Button ->
                (holder.binding as NbfSecondaryButtonBinding).setup(item, loadTurnoversClickListener)
        }
    }

    override fun getItemCount() = items.size

    /**
     * Must match the casts in onBindViewHolder. For example, a TitleHeader returns DayHeader's
     * ordinal 4, which inflates NbfTurnoverListTitleHeaderBinding, the type that branch casts to.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is TurnoverListItem.Notification -> ViewTypes.Notification.ordinal
            is TurnoverListItem.QuickLaunch -> ViewTypes.QuickLaunch.ordinal
            is TurnoverListItem.GroupHeader -> ViewTypes.EarmarkedGroupHeader.ordinal
            is TurnoverListItem.Turnover -> ViewTypes.Turnover.ordinal
            is TurnoverListItem.TitleHeader -> ViewTypes.DayHeader.ordinal
            is TurnoverListItem.MonthHeader -> ViewTypes.MonthHeader.ordinal
            is TurnoverListItem.Empty -> ViewTypes.Empty.ordinal
            is TurnoverListItem.NoSearchResult -> ViewTypes.NoSearchResult.ordinal
            is TurnoverListItem.Button -> ViewTypes.Button.ordinal
        }
    }

    /**
     * Returns the rows above the first visible one. For 0 the result is empty, and a value past
     * the end returns the whole list.
     */
    fun getOutscrolledItems(firstVisiblePosition: Int) = items.take(firstVisiblePosition)

    /**
     * As a fun interface it can be passed as a lambda; the limit value is chosen by the setup
     * functions that receive it.
     */
    fun interface LoadTurnoversClickListener {
        operator fun invoke(limit: Boolean)
    }
}
