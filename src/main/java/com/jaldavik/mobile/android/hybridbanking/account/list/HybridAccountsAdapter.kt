/*
 * Shows one account group in a RecyclerView and switches each row's look and actions on the list
 * mode it was built with. updateAccounts splits the group into top-level accounts, which back the
 * row positions, and child accounts. In Display mode the children are merged into the row list
 * after their parent, while in Sort mode they are drawn inside their parent's row. In Sort mode,
 * dragging a row reorders the accounts list in place, and the group name and list are reported
 * once the drag ends. Because of that report, updateAccounts must run before any drag finishes.
 */
package com.jaldavik.mobile.android.hybridbanking.account.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_DRAG
import androidx.recyclerview.widget.ItemTouchHelper.DOWN
import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback
import androidx.recyclerview.widget.ItemTouchHelper.UP
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountWithSetting
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountListAccountBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountListActionIconBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountListPrefixBinding
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountListSwitchBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.nbfutilities.extensions.setOnDebouncedClickListener
import com.jaldavik.mobile.android.widgets.repositories.account.Account
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfChildAccountListEntryContentBinding
import com.jaldavik.smob.android.view.setupWithIconLoader
import java.util.LinkedList

/**
 * The mode is fixed for the adapter's lifetime, so a recycled holder always binds with the same
 * branch. onAccountsSorted receives the group name and the reordered list.
 */
class HybridAccountsAdapter(
    val mode: HybridAccountsListMode,
    private val iconLoader: MkaIconLoader,
    private val onAccountsSorted: (String, List<HybridAccountWithSetting>) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backs every row position and getItemCount. It holds only top-level accounts, except in
     * Display mode, where child accounts are inserted as well. Drags mutate it in place.
     */
    private val accounts: LinkedList<HybridAccountWithSetting> = LinkedList()
    /**
     * Accounts with a parent id. Outside Display mode these never get their own row; in Sort mode
     * they are drawn nested inside their parent's row.
     */
    private val childAccounts: LinkedList<HybridAccountWithSetting> = LinkedList()

    /**
     * Set only by updateAccounts. A drag ending before the first update would throw on reading it.
     */
    private lateinit var accountGroupName: String

    /**
     * Only vertical drags are allowed. The swipe flags are 0, so onSwiped is never triggered.
     */
    private val touchHelper: ItemTouchHelper =
        ItemTouchHelper(object : SimpleCallback(UP or DOWN, 0) {
            // Remembers the last action state so onSelectedChanged can tell when a drag has just
            // ended.
            var previousState: Int = 0

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition

                // Removing and then inserting shifts the entries in between. For example, from 0
                // to 2 in [A, B, C]: removing A gives [B, C], and adding at 2 gives [B, C, A].
                val element = accounts.removeAt(from)
                accounts.add(to, element)

                // Tells the RecyclerView the row moved so it animates rather than rebinding.
                // Returning true accepts the move, so the drag continues from the new position.
                notifyItemMoved(from, to)

                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                /* noop */
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)

                // Fires once per drag gesture, not on each step. The callback gets the adapter's
                // own accounts list object.
                if (previousState == ACTION_STATE_DRAG && actionState != ACTION_STATE_DRAG) {
                    // Drag finished
                    onAccountsSorted.invoke(accountGroupName, accounts)
                }

                previousState = actionState
            }
        })

    /**
     * Must be called for the adapter to be shown at all. Drag reordering is attached only in Sort
     * mode.
     */
    fun setupWithRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
        if (mode is HybridAccountsListMode.Sort) {
            touchHelper.attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Clears both lists first, so repeated calls replace the data rather than append to it.
     */
    fun updateAccounts(accountGroup: HybridAccountGroupsAdapter.HybridAccountGroup) {
        accounts.clear()
        childAccounts.clear()

        // An account counts as top-level when its parentAccountId is null or empty. Each account
        // lands in exactly one of the two lists.
        accounts.addAll(accountGroup.accounts.filter { it.account.parentAccountId.isNullOrEmpty() })
        childAccounts.addAll(accountGroup.accounts.filter { !it.account.parentAccountId.isNullOrEmpty() })

        if (mode is HybridAccountsListMode.Display) {
            // Child accounts are placed behind their parent account, or appended if there is none
            childAccounts.forEach { childAccountSetting ->
                accounts.indexOfFirst { it.account.id.mkaIdOrNull == childAccountSetting.account.parentAccountId }.also { position ->
                    if (position > -1) {
                        // Each insert shifts later entries, so the number of siblings already
                        // placed is added to the parent's position. With accounts [A, B] and
                        // children c0, c1 both under A: c0 goes to 0+0+1 = 1, then c1 to 0+1+1 =
                        // 2, giving [A, c0, c1, B].
                        val placedSiblings = accounts.count { it.account.parentAccountId == childAccountSetting.account.parentAccountId }
                        // The parent is matched by comparing its id's mkaIdOrNull with the child's
                        // parentAccountId.
                        accounts.add(position + placedSiblings + 1, childAccountSetting)
                    } else {
                        accounts.add(childAccountSetting)
                    }
                }
            }
        }

        accountGroupName = accountGroup.name

        // Everything may have changed, including row count and order, so all rows are rebound.
        notifyDataSetChanged()
    }

    /**
     * There is only one row layout; the mode decides what goes into it at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HybridAccountListAccountViewHolder(
            NbfAccountListAccountBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull skips binding for a position outside the current list instead of throwing.
        accounts.getOrNull(position)?.also { accountSetting ->
            when (holder) {
                is HybridAccountListAccountViewHolder -> {
                    holder.bind(accountSetting)
                }
            }
        }
    }

    override fun getItemCount(): Int = accounts.size

    inner class HybridAccountListAccountViewHolder(
        private val binding: NbfAccountListAccountBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val layoutInflater = LayoutInflater.from(binding.root.context)

        fun bind(accountSetting: HybridAccountWithSetting) {
            val account = accountSetting.account

            // Copies the adapter's mode into a local so each branch can smart-cast it to its
            // subtype.
            when (val mode = mode) {
                is HybridAccountsListMode.Display -> {
                    // The click is debounced, unlike the plain listener in ActionList mode.
                    binding.root.setOnDebouncedClickListener { mode.onAccountClicked.invoke(account) }

                    binding.flAccountHeaderExtraPrefix.visibility = View.GONE
                    binding.flAccountHeaderExtra.visibility = View.GONE

                    binding.svucBalance.visibility = View.VISIBLE
                    // A missing balance shows the "not available" string instead of an amount.
                    val balance = account.balance
                    val formattedBalance =
                        balance?.toDisplayAmount()
                            ?: binding.root.context.getString(R.string.nbf_balance_not_available)
                    binding.svucBalance.setSaldo(formattedBalance)

                    // A non-euro balance also shows the calculated balance and the exchange-rate
                    // info icon. A null balance counts as not foreign.
                    val isForeignCurrency = balance != null && !balance.isEuro
                    binding.ivAccountExchangeRateInfo.visibility =
                        if (isForeignCurrency) View.VISIBLE else View.GONE

                    // Does nothing when the account has no exchange rate.
                    binding.ivAccountExchangeRateInfo.setOnClickListener {
                        account.exchangeRate?.let(mode.onExchangeRateInfoClicked::invoke)
                    }

                    binding.svucBalanceCalculated.visibility =
                        if (isForeignCurrency) View.VISIBLE else View.GONE
                    binding.svucBalanceCalculated.setSaldo(account.balanceEUR?.toDisplayAmount())

                    binding.ivAccountBalanceExcluded.visibility =
                        if (accountSetting.accountSetting.isExcludedFromTotalBalance) View.VISIBLE else View.GONE
                    binding.vNewTurnoverIndicator.visibility =
                        if (accountSetting.accountSetting.hasUnreadTurnover) View.VISIBLE else View.GONE

                    val unbookedTurnoverBalance = account.unbookedTurnoverBalance
                    // The reserved amount shows only when the unbooked turnover is present and not
                    // zero.
                    val isReservedBalanceVisible =
                        unbookedTurnoverBalance != null && !unbookedTurnoverBalance.isZero
                    binding.ivAccountBalanceReserved.visibility =
                        if (isReservedBalanceVisible) View.VISIBLE else View.GONE
                    binding.svucBalanceReserved.visibility =
                        if (isReservedBalanceVisible) View.VISIBLE else View.GONE
                    binding.svucBalanceReserved.setSaldo(unbookedTurnoverBalance?.toDisplayAmount())
                }

                is HybridAccountsListMode.Sort -> {
                    // Holders are recycled, so the containers are emptied before adding. Without
                    // this, each rebind would stack another icon.
                    binding.flAccountHeaderExtraPrefix.visibility = View.VISIBLE
                    binding.flAccountHeaderExtraPrefix.removeAllViews()
                    binding.flAccountHeaderExtraPrefix.addView(inflatePrefixIconView(account, mode))

                    binding.flAccountHeaderExtra.visibility = View.VISIBLE
                    binding.flAccountHeaderExtra.removeAllViews()
                    // The drag handle's touch listener sits on this container, so touching
                    // anywhere in it starts a drag.
                    binding.flAccountHeaderExtra.addView(inflateDragHandleView(binding.flAccountHeaderExtra))
                    // Cleared and hidden first; it becomes visible only if at least one child is
                    // added below.
                    binding.flChildAccountContainer.removeAllViews()
                    binding.flChildAccountContainer.visibility = View.GONE
                    // Children are nested only under parents with an IBAN. Children of other
                    // accounts get no view in Sort mode.
                    if (accountSetting.account.iban != null) {
                        // Each child whose parentAccountId equals this account's mkaIdOrNull adds
                        // one nested view, in childAccounts order.
                        childAccounts.filter { it.account.parentAccountId == accountSetting.account.id.mkaIdOrNull }
                            .forEach { childAccount ->
                                binding.flChildAccountContainer.apply {
                                    visibility = View.VISIBLE
                                    addView(inflateChildAccount(accountSetting, childAccount))
                                }
                            }
                    }

                    // Only the Display branch makes these views visible, so every other mode turns
                    // them off explicitly.
                    hideDisplayModeOnlyViews()
                }

                is HybridAccountsListMode.Selectable -> {
                    binding.flAccountHeaderExtraPrefix.visibility = View.GONE

                    binding.flAccountHeaderExtra.visibility = View.VISIBLE
                    binding.flAccountHeaderExtra.removeAllViews()
                    // An info icon replaces the switch only when the mode is SingleGroupSelect and
                    // its hasInfoButton returns true for this account. If hasInfoButton is null or
                    // returns false, the row gets a switch.
                    val view = if ((mode as? HybridAccountsListMode.SingleGroupSelect)?.hasInfoButton?.invoke(account) == true) {
                        inflateIconView(account, this@HybridAccountsAdapter.mode as HybridAccountsListMode.SingleGroupSelect)
                    } else {
                        // The switch's initial state comes from the mode. Each toggle reports the
                        // account with the new checked value.
                        inflateSwitchView(mode.isAccountChecked(accountSetting)) { _, isChecked ->
                            mode.onAccountToggled.invoke(account, isChecked)
                        }
                    }
                    binding.flAccountHeaderExtra.addView(view)

                    hideDisplayModeOnlyViews()
                }

                is HybridAccountsListMode.ActionList -> {
                    // Tapping anywhere on the row triggers the action; the trailing arrow icon has
                    // no listener of its own.
                    binding.root.setOnClickListener { mode.onAccountClicked.invoke(account) }

                    binding.flAccountHeaderExtraPrefix.visibility = View.GONE

                    binding.flAccountHeaderExtra.visibility = View.VISIBLE
                    binding.flAccountHeaderExtra.removeAllViews()
                    with(binding.flAccountHeaderExtra) {
                        NbfAccountListActionIconBinding.inflate(layoutInflater).also {
                            it.acivHandle.setImageResource(R.drawable.nbf_ic_next_arrow_s)
                            addView(it.root)
                        }
                    }

                    hideDisplayModeOnlyViews()
                }
            }

            // Runs in every mode, filling name, number, owner and icon. The fallback icon is
            // picked from whether the account is a Sparkasse and from its bank code.
            binding.includeEntryContent.setupWithIconLoader(
                accountName = account.name,
                displayAccountNumber = account.displayAccountNumber,
                accountOwner = account.owner,
                iconId = account.logoId,
                fallbackIconId = Account.getDefaultResourceIcon(account.isSparkasse, account.bankCode),
                iconLoader = iconLoader
            )
        }

        /**
         * Covers the balance, calculated balance, exchange-rate, excluded and new-turnover views.
         */
        private fun hideDisplayModeOnlyViews() {
            binding.svucBalance.visibility = View.GONE
            binding.svucBalanceCalculated.visibility = View.GONE
            binding.ivAccountExchangeRateInfo.visibility = View.GONE
            binding.ivAccountBalanceExcluded.visibility = View.GONE
            binding.vNewTurnoverIndicator.visibility = View.GONE
        }

        private fun inflatePrefixIconView(account: HybridAccount, sortMode: HybridAccountsListMode.Sort): View {
            return NbfAccountListPrefixBinding.inflate(layoutInflater).also {
                // HBCI accounts get the minus icon for deletion; all other ids get the info icon
                // instead. Exactly one of the two is visible.
                val isHbciAccount = account.id is HybridAccount.Id.HbciId
                it.acivMinus.isVisible = isHbciAccount
                it.acivMinus.setOnClickListener { sortMode.onAccountDeleteClicked.invoke(account) }
                it.acivInfo.isVisible = !isHbciAccount
                it.acivInfo.setOnClickListener { sortMode.onAccountInfoClicked.invoke() }
            }.root
        }

        /**
         * Reuses the prefix layout with only the info icon. The click is ignored when
         * onInfoButtonClicked is null.
         */
        private fun inflateIconView(account: HybridAccount, mode: HybridAccountsListMode.SingleGroupSelect): View {
            return NbfAccountListPrefixBinding.inflate(layoutInflater).also {
                it.acivMinus.isVisible = false
                it.acivInfo.isVisible = true
                it.acivInfo.setOnClickListener { mode.onInfoButtonClicked?.invoke(account) }
            }.root
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun inflateDragHandleView(onTouchListenerView: View): View {
            return NbfAccountListActionIconBinding.inflate(
                layoutInflater
            ).also {
                it.acivHandle.setImageResource(R.drawable.ic_reorder)

                onTouchListenerView.isNestedScrollingEnabled = false
                // On ACTION_DOWN this holder's drag starts at once, without waiting for a long
                // press. Returning false lets the touch event continue to other handlers.
                onTouchListenerView.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        touchHelper.startDrag(this)
                    }

                    false
                }
            }.root
        }

        /**
         * The nested row shows the parent's name next to the child's name, with the child's logo
         * and fallback icon.
         */
        private fun inflateChildAccount(
            parentAccount: HybridAccountWithSetting,
            childAccount: HybridAccountWithSetting
        ): View {
            return NbfChildAccountListEntryContentBinding.inflate(
                layoutInflater
            ).also {
                it.setupWithIconLoader(
                    parentAccount.account.name,
                    childAccount.account.name,
                    childAccount.account.logoId,
                    Account.getDefaultResourceIcon(
                        childAccount.account.isSparkasse,
                        childAccount.account.bankCode
                    ),
                    iconLoader
                )

            }.root
        }

        private fun inflateSwitchView(
            isAccountChecked: Boolean,
            onCheckedChangeListener: CompoundButton.OnCheckedChangeListener
        ): View {

            return NbfAccountListSwitchBinding.inflate(layoutInflater)
                .also {
                    it.root.displayedChild = 0
                    // The checked state is set before the listener is attached. This way, binding
                    // does not report a toggle for the initial value.
                    it.smSwitch.isChecked = isAccountChecked
                    it.smSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
                }
                .root
        }
    }
}
