/*
 * Shows accounts as collapsible groups in a RecyclerView, with each group row hosting its own
 * nested account adapter. updateGroups rebuilds the shared accountGroups list according to the
 * mode: by the mode's grouping function for action lists, as one group for single-group selection,
 * and otherwise by the stored sorting type with saved expand states. Binding a group adds a
 * mode-specific header extra: a balance total, a drag handle or a switch. Drags and nested-adapter
 * callbacks change accountGroups in place, which saveSorting (Sort mode only) and
 * saveExpandedState read when persisting. Call setupWithRecyclerView so that Sort mode gets its
 * drag helper attached.
 */
package com.jaldavik.mobile.android.hybridbanking.account.list

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountWithSetting
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountsSortingUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.SaveGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountListActionIconBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountListGroupBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountListGroupSaldoBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountListSwitchBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.nbfutilities.utils.AnimationUtils
import com.jaldavik.smob.android.view.AccountListEntry
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HybridAccountGroupsAdapter(
    private val coroutineScope: CoroutineScope,
    private val mode: HybridAccountsListMode,
    private val iconLoader: MkaIconLoader,
    private val hybridAccountsSortingUseCase: HybridAccountsSortingUseCase,
    private val getGroupExpandedStateUseCase: GetGroupExpandedStateUseCase,
    private val saveGroupExpandedStateUseCase: SaveGroupExpandedStateUseCase,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the groups in display order. updateGroups replaces it whole, while drags and
     * nested-adapter callbacks edit it by index. The save methods read this same list.
     */
    private var accountGroups = LinkedList<HybridAccountGroup>()

    /**
     * isExpanded is a var so that a header click can flip it on the shared instance, which
     * saveExpandedState then reads. Changed account lists are applied through copy instead.
     */
    data class HybridAccountGroup(
        val name: String,
        val subtitle: String? = null,
        val accounts: List<HybridAccountWithSetting>,
        var isExpanded: Boolean = true
    ) {
        // Adds up balanceEUR of accounts not excluded from the total, skipping null balances, then
        // formats the result with toDisplayAmount. It is null when no such balance exists, because
        // reduceOrNull returns null for an empty list. Example: balances 10, null and 5, with the
        // 5 excluded, give 10.
        val totalSaldo: String?
            get() = accounts.filter { !it.accountSetting.isExcludedFromTotalBalance }
                .mapNotNull { it.account.balanceEUR }
                .reduceOrNull { sum, saldo -> sum + saldo }?.toDisplayAmount()
    }

    /**
     * Use this rather than setting the adapter directly, or Sort mode gets no drag support.
     */
    fun setupWithRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
        if (mode is HybridAccountsListMode.Sort) {
            touchHelper.attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Must run in a coroutine because the sorting-type grouping calls suspending use cases.
     * notifyDataSetChanged rebinds every group row.
     */
    suspend fun updateGroups(context: Context, accounts: List<HybridAccountWithSetting>) {
        val newAccountGroups: List<HybridAccountGroup> = when (mode) {
            is HybridAccountsListMode.ActionList -> {
                createActionListGroups(accounts, mode)
            }
            is HybridAccountsListMode.SingleGroupSelect -> {
                createSingleGroup(accounts, mode)
            }

            else -> {
                // Any mode not matched above is grouped by the stored sorting type.
                createGroupsBySortingType(context, accounts)
            }
        }
        // Copying into a new LinkedList keeps later in-place moves from touching the caller's
        // list.
        accountGroups = newAccountGroups.toCollection(LinkedList())
        notifyDataSetChanged()
    }

    private fun createSingleGroup(
        accounts: List<HybridAccountWithSetting>,
        mode: HybridAccountsListMode.SingleGroupSelect
    ): List<HybridAccountGroup> {
        return listOf(
            HybridAccountGroup(
                name = mode.groupName,
                accounts = accounts
            )
        )
    }

    /**
     * buildMap keeps insertion order, so groups appear in the order of their first account.
     * Example: A(g1), B(g2), C(g1) gives g1 [A, C] and then g2 [B]. Keys that are equal merge into
     * one group.
     */
    private suspend fun createActionListGroups(
        accounts: List<HybridAccountWithSetting>,
        mode: HybridAccountsListMode.ActionList,
    ): List<HybridAccountGroup> {
        val groupedAccounts: Map<HybridAccountsListMode.ActionList.Grouping, MutableList<HybridAccountWithSetting>> =
            buildMap {
                accounts.forEach { accountEntry ->
                    val grouping = mode.groupingFunction(accountEntry.account)
                    getOrPut(grouping) { mutableListOf() }.add(accountEntry)
                }
            }
        return groupedAccounts
            .map { mapEntry ->
                HybridAccountGroup(
                    name = mapEntry.key.title,
                    subtitle = mapEntry.key.subtitle,
                    accounts = mapEntry.value
                )
            }
    }

    private suspend fun createGroupsBySortingType(
        context: Context,
        accounts: List<HybridAccountWithSetting>
    ): List<HybridAccountGroup> {
        val sortingType = hybridAccountsSortingUseCase.getSortingType()
        // Passes useRemoteOnlyFirstTime as true when this mode does not control the saved expanded
        // state.
        val groupExpandedStates = getGroupExpandedStateUseCase.execute(
            sortingType = sortingType,
            useRemoteOnlyFirstTime = !mode.controlsSavedExpandedState
        )
        return buildMap {
            accounts.forEach { accountEntry ->
                val groupName = when(sortingType) {
                    HybridAccountsSortingUseCase.SortingType.SortByGroup -> {
                        context.getString(accountEntry.account.accountGrouping.nameStringResource)
                    }
                    HybridAccountsSortingUseCase.SortingType.SortByOwner -> {
                        // All accounts with a null owner share one normalized key, so they end up
                        // in one group.
                        AccountListEntry.normalizeName(accountEntry.account.owner ?: "")
                    }
                }
                getOrPut(groupName) { mutableListOf() }.add(accountEntry)
            }
        }.entries.mapIndexed { index, (groupName, accounts) ->
            HybridAccountGroup(
                name = groupName,
                accounts = accounts,
                isExpanded = groupExpandedStates?.get(groupName) ?: (index == 0)
            )
        }
    }

    /**
     * An inner class so that it can reach mode, accountGroups, touchHelper and the save methods.
     * Each holder owns its own nested accountsAdapter.
     */
    inner class HybridAccountListGroupViewHolder(
        val binding: NbfAccountListGroupBinding,
        iconLoader: MkaIconLoader
    ) : RecyclerView.ViewHolder(binding.root) {

        private val layoutInflater = LayoutInflater.from(binding.root.context)

        fun bind(accountGroup: HybridAccountGroup) {
            // Flips the flag on the shared group object, animates the toggle icon and the list,
            // then persists all groups' states.
            val defaultOnClickExpandListener = View.OnClickListener {
                accountGroup.isExpanded = !accountGroup.isExpanded
                AnimationUtils.toggleWidgetGroup(
                    accountGroup.isExpanded,
                    binding.ivAccountGroupToggle,
                    binding.rvAccountGroups
                )
                saveExpandedState()
            }

            binding.ivAccountGroupToggle.isVisible = mode.isExpandable
            if (mode.isExpandable) {
                binding.clGroupHeader.setOnClickListener(defaultOnClickExpandListener)
            }
            // Holders are recycled and each bind adds a fresh extra view, so the old one is
            // cleared first.
            binding.flGroupHeaderExtra.removeAllViews()

            val groupActionView = when (mode) {
                is HybridAccountsListMode.Display -> {
                    inflateGroupSaldoView(accountGroup).also { saldoView ->
                        if (mode.isExpandable) {
                            // In Display mode this replaces the default listener so that the
                            // excluded-balance marker is refreshed after toggling. The marker
                            // shows only while collapsed and when some account is excluded.
                            binding.clGroupHeader.setOnClickListener { view ->
                                defaultOnClickExpandListener.onClick(view)
                                with (saldoView) {
                                    ivAccountGroupBalanceExcluded.isVisible =
                                        accountGroup.isExpanded.not() &&
                                        accountGroup.accounts.any { it.accountSetting.isExcludedFromTotalBalance }
                                }
                            }
                        }
                    }.root
                }

                is HybridAccountsListMode.Sort -> {
                    inflateDragHandleView(binding.flGroupHeaderExtra)
                }

                is HybridAccountsListMode.Selectable -> {
                    val isChecked = (mode as? HybridAccountsListMode.Selectable)?.isGroupChecked(accountGroup) ?: false
                    // On a switch change, each account's exclusion flag is set to the inverse of
                    // the new checked state on copies. The nested list is redrawn with those
                    // copies, and then the mode is told. The bound accountGroup keeps its original
                    // accounts.
                    inflateGroupSwitchView(isChecked) { _, isCheckedNew ->
                        val groupAccounts = accountGroup.accounts.map {
                            it.copy(accountSetting = it.accountSetting.copy(isExcludedFromTotalBalance = !isCheckedNew))
                        }
                        accountsAdapter.updateAccounts(accountGroup.copy(accounts = groupAccounts))
                        (mode as? HybridAccountsListMode.Selectable)?.onGroupToggled(accountGroup, isCheckedNew)
                    }
                }

                is HybridAccountsListMode.ActionList -> {
                    // Overrides any expand listener set above, so ActionList groups can never
                    // collapse.
                    binding.clGroupHeader.setOnClickListener {
                        // Do nothing
                    }
                    binding.ivAccountGroupToggle.isVisible = false
                    null
                }
            }
            if (groupActionView != null) {
                binding.flGroupHeaderExtra.addView(groupActionView)
            }

            binding.tvAccountGroupTitle.text = accountGroup.name
            binding.tvAccountGroupSubtitle.run {
                text = accountGroup.subtitle
                isVisible = !accountGroup.subtitle.isNullOrEmpty()
            }
            // next, configure the account group recycler view
            binding.rvAccountGroups.layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            // Applies the stored expansion state without a click, so that a recycled holder shows
            // the correct state.
            AnimationUtils.toggleWidgetGroup(
                accountGroup.isExpanded,
                binding.ivAccountGroupToggle,
                binding.rvAccountGroups
            )
            // Runs on every bind, assigning the nested adapter to this holder's inner list.
            accountsAdapter.setupWithRecyclerView(binding.rvAccountGroups)
            accountsAdapter.updateAccounts(accountGroup)

            val hasUnreadTurnover = accountGroup.accounts.any { account ->
                account.accountSetting.hasUnreadTurnover
            }

            val isAccountListDisplay = mode is HybridAccountsListMode.Display

            // The unread-turnover marker is shown only in Display mode.
            binding.vNewTurnoverIndicator.isVisible = isAccountListDisplay && hasUnreadTurnover
        }

        // Reused views
        // SaldoView
        private fun inflateGroupSaldoView(accountGroup: HybridAccountGroup): NbfAccountListGroupSaldoBinding {
            // Inflated without a parent; bind adds it to flGroupHeaderExtra.
            return NbfAccountListGroupSaldoBinding.inflate(layoutInflater).apply {
                svAccountGroupBalance.setSaldo(accountGroup.totalSaldo)
                ivAccountGroupBalanceExcluded.isVisible = accountGroup.isExpanded.not() &&
                        accountGroup.accounts.any { it.accountSetting.isExcludedFromTotalBalance }
            }
        }

        // Draghandle
        private fun inflateDragHandleView(onTouchListenerView: View): View {
            return NbfAccountListActionIconBinding.inflate(layoutInflater).apply {
                acivHandle.setImageResource(R.drawable.ic_reorder)
                // The touch listener goes on the passed header container, not on the icon, so a
                // press anywhere in it starts dragging this row. Returning false lets the event
                // continue to other handlers.
                onTouchListenerView.run {
                    isNestedScrollingEnabled = false
                    setOnTouchListener { _, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            touchHelper.startDrag(this@HybridAccountListGroupViewHolder)
                        }
                        false
                    }
                }
            }.root
        }

        // Group switch
        private fun inflateGroupSwitchView(isGroupChecked: Boolean, onCheckedChangeListener: CompoundButton.OnCheckedChangeListener): View {
            return NbfAccountListSwitchBinding.inflate(layoutInflater).apply {
                // Shows the first child of the switch layout's root.
                root.displayedChild = 0
                smSwitch.isChecked = isGroupChecked
                // The listener is attached after isChecked is set, so the initial value does not
                // fire the callback.
                smSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
                // Only SingleGroupSelect can disable the switch. Every other mode leaves it
                // enabled.
                smSwitch.isEnabled = (mode as? HybridAccountsListMode.SingleGroupSelect)?.isGroupToggleEnabled() ?: true
            }.root
        }

        /**
         * Called by the nested adapter with a group name and a new account list. It replaces the
         * first group with that name at the same index, then calls saveSorting, which does nothing
         * outside Sort mode. An unknown name is ignored.
         */
        private val accountsAdapter: HybridAccountsAdapter = HybridAccountsAdapter(
            mode = mode,
            iconLoader = iconLoader
        ) { name, accounts ->
            val index = accountGroups.indexOfFirst { it.name == name }
            if (index != -1) {
                val group = accountGroups.removeAt(index).copy(accounts = accounts)
                accountGroups.add(index, group)
                saveSorting()
            }
        }
    }

    /**
     * Allows vertical drags only. The swipe directions of 0 disable swiping.
     */
    private val touchHelper =
        ItemTouchHelper(object: ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
        ) {

            // The last action state seen, used to detect the moment a drag ends.
            var previousState: Int = 0

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val sourcePosition = viewHolder.bindingAdapterPosition
                val targetPosition = target.bindingAdapterPosition
                // Moves the group by removing it and inserting it at the target index. Example:
                // [A, B, C] with A moved from 0 to 1 becomes [B, A, C].
                val group = accountGroups.removeAt(sourcePosition)
                accountGroups.add(targetPosition, group)
                notifyItemMoved(sourcePosition, targetPosition)
                return true
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // check if the drag stopped and save the sorting
                if (previousState == ItemTouchHelper.ACTION_STATE_DRAG
                    && actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
                    saveSorting()
                }
                previousState = actionState
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Do nothing
            }
        })


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NbfAccountListGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let { HybridAccountListGroupViewHolder(it, iconLoader) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull ignores positions past the end of the list instead of throwing.
        val item = accountGroups.getOrNull(position)
        if (item != null && holder is HybridAccountListGroupViewHolder) {
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int = accountGroups.size


    /**
     * Launched asynchronously, so it reads accountGroups when the coroutine runs. Groups are keyed
     * by name, and with duplicate names the later group's flag wins.
     */
    private fun saveExpandedState() {
        coroutineScope.launch {
            val sortingType = hybridAccountsSortingUseCase.getSortingType()
            val groupExpandedStates = accountGroups.associate { it.name to it.isExpanded }
            saveGroupExpandedStateUseCase.execute(
                sortingType = sortingType,
                expandedMap = groupExpandedStates,
                useRemote = mode.controlsSavedExpandedState
            )
        }
    }

    private fun saveSorting() {
        // Outside Sort mode the order is never persisted.
        if (mode !is HybridAccountsListMode.Sort) {
            return
        }
        coroutineScope.launch {
            // Flattens account ids by group order, then by account order. Example: g1 [a, b] and
            // g2 [c] give [a, b, c].
            val sortedAccountIds = accountGroups.flatMap{ group -> group.accounts.map { it.account.id } }
            hybridAccountsSortingUseCase.saveSorting(sortedAccountIds)
        }
    }
}
