/*
 * Builds two-level settings lists. The outer adapter has one row per category group, with a header
 * switch, a collapse toggle and a nested RecyclerView; the inner Rows adapter has one switch per
 * account. Every choice goes through the lambdas passed in, and each Boolean callback that returns
 * false puts its switch back. The two subclasses fix the item type and expose setGroupedItems.
 * GroupStates lives in a ViewModel, so collapsed groups outlast the view.
 */
package sf

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.smob.android.databinding.AccountListItemSwitchUpdateBinding
import com.jaldavik.smob.android.databinding.NbfAccountListGroupSwitchBinding
import com.jaldavik.smob.android.model.Konto

/** The account settings lists: a group per account category with a switch for the whole group. */
abstract class BaseAccountsAdapter : RecyclerView.Adapter<BaseAccountsAdapter.GroupRow>() {

    class GroupRow(val binding: NbfAccountListGroupSwitchBinding) : RecyclerView.ViewHolder(binding.root)
}

/** The groups a list shows collapsed, kept with the screen's view model. */
class GroupStates {
    /**
     * Holds group titles: the category name, or "" for accounts with no category.
     */
    val collapsed = mutableSetOf<String>()
}

/**
 * A switch per account, grouped by category. A group's switch is on when [allSelected] says so and
 * sets all its accounts by [selectAll]; an account's switch shows [isSelected] and changes it by
 * [toggle]. The header's info icon shows [showGroupInfo].
 */
open class SwitchAccountsAdapter<T>(
    private val states: GroupStates,
    private val allSelected: (List<T>, Boolean) -> Boolean,
    private val isSelected: (T) -> Boolean,
    private val selectAll: (List<T>, Boolean) -> Boolean,
    private val toggle: (T, Boolean) -> Boolean,
    private val kontoOf: (T) -> Konto,
    private val showGroupInfo: (() -> Unit)? = null
) : BaseAccountsAdapter() {

    /**
     * Each pair is a group title and its items.
     */
    private var groups: List<Pair<String, List<T>>> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    protected fun setGroupedItems(items: List<T>) {
        // groupBy keeps the order of first appearance, so the groups follow the order of the items
        // passed in; all accounts without a category share the "" group.
        groups = items.groupBy { kontoOf(it).category?.name ?: "" }.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GroupRow(NbfAccountListGroupSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: GroupRow, position: Int) {
        val (title, items) = groups[position]
        val binding = holder.binding
        binding.tvAccountGroupTitle.text = title
        // The old listener is removed before isChecked is set, so binding a recycled row does not
        // call selectAll for the group it showed before.
        binding.accountListItemSwitch.setOnCheckedChangeListener(null)
        // The header switch takes its state from allSelected, which is asked with true.
        binding.accountListItemSwitch.isChecked = allSelected(items, true)
        binding.accountListItemSwitch.setOnCheckedChangeListener { button, checked ->
            if (!selectAll(items, checked)) {
                // When selectAll returns false, the switch goes back to its earlier state.
                button.isChecked = !checked
            }
        }
        binding.accountListItemInfo.visibility = if (showGroupInfo == null) View.GONE else View.VISIBLE
        binding.accountListItemInfo.setOnClickListener { showGroupInfo?.invoke() }
        // Each bind gives the nested list a new layout manager and a Rows adapter over this
        // group's current items.
        binding.rvAccountGroups.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvAccountGroups.adapter = Rows(items)
        // The collapse state is looked up by title, so it holds across rebinds.
        binding.rvAccountGroups.visibility = if (title in states.collapsed) View.GONE else View.VISIBLE
        binding.clGroupHeader.setOnClickListener {
            // remove returns false when the title was absent, so one click either expands or
            // collapses the group.
            if (!states.collapsed.remove(title)) {
                states.collapsed.add(title)
            }
            // The position is read at click time, since the row may have moved since it was bound.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    /**
     * An inner class, so its rows use the outer adapter's kontoOf, isSelected and toggle.
     */
    private inner class Rows(private val items: List<T>) : RecyclerView.Adapter<Rows.Row>() {

        inner class Row(val binding: AccountListItemSwitchUpdateBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(AccountListItemSwitchUpdateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = items[position]
            // Wraps the account in a new AccountListItem on every bind, for the entry view.
            holder.binding.alevcContent.bindAccount(AccountListItem(kontoOf(item)))
            // The listener is cleared first so that setting the bound state does not call toggle.
            holder.binding.accountListItemSwitch.setOnCheckedChangeListener(null)
            holder.binding.accountListItemSwitch.isChecked = isSelected(item)
            holder.binding.accountListItemSwitch.setOnCheckedChangeListener { button, checked ->
                if (!toggle(item, checked)) {
                    button.isChecked = !checked
                }
            }
        }
    }
}

/** The list of accounts the account refresh includes. */
class AccountSwitchAdapter(
    states: GroupStates,
    allSelected: (List<AccountUpdateItem>, Boolean) -> Boolean,
    isSelected: (AccountUpdateItem) -> Boolean,
    selectAll: (List<AccountUpdateItem>, Boolean) -> Boolean,
    toggle: (AccountUpdateItem, Boolean) -> Boolean
) : SwitchAccountsAdapter<AccountUpdateItem>(
    states, allSelected, isSelected, selectAll, toggle, { AccountUpdateItem.toKonto(it) }
) {
    // Groups again on every submit; the collapsed titles in GroupStates stay.
    fun submitAccounts(items: List<AccountUpdateItem>) = setGroupedItems(items)
}

/** The list of accounts the total balance counts. */
class TotalBalanceAccountsAdapter(
    states: GroupStates,
    allSelected: (List<AccountWrapper>, Boolean) -> Boolean,
    isSelected: (AccountWrapper) -> Boolean,
    selectAll: (List<AccountWrapper>, Boolean) -> Boolean,
    toggle: (AccountWrapper, Boolean) -> Boolean,
    showGroupInfo: () -> Unit,
    @Suppress("UNUSED_PARAMETER") showInfo: () -> Unit
) : SwitchAccountsAdapter<AccountWrapper>(
    states, allSelected, isSelected, selectAll, toggle, { AccountWrapper.toKonto(it) }, showGroupInfo
) {
    fun setAccounts(items: List<AccountWrapper>) = setGroupedItems(items)
}

/** The update list screen's state that outlives its view: the collapsed groups. */
class AccountListViewModel : ViewModel() {
    /**
     * One GroupStates for each ViewModel, handed to the adapter each time the view is built.
     */
    private val switchStates = GroupStates()

    fun getSwitchStates() = switchStates
}

/** The total-balance screen's state that outlives its view: the collapsed groups. */
class AccountsInTotalBalanceViewModel : ViewModel() {
    private val groupStates = GroupStates()

    fun getGroupStates() = groupStates
}
