package com.jaldavik.smob.android.preferences.account.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.nbfresources.NbfFiltersView
import com.jaldavik.smob.android.databinding.AccountListFragmentSortBinding

import ekenmmmh.H

import sf.AccountListHelper
import sf.AccountSorting
import sf.AccountSortingAdapter
import sf.AccountsViewModel
import sf.AccountListItem
import sf.DataManagerException
import sf.AccountsStore
import com.jaldavik.smob.android.model.KontoVector
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.R
import sf.StoredSettings
import com.jaldavik.mobile.android.base.tracking.TrackingUtils as Tracking
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import sf.confirmDialogBuilder

/**
 * Screen for sorting and deleting accounts.
 */
class AccountsManagementFragment : Fragment(R.layout.account_list_fragment_sort) {
    /**
     * Reads the binding from the root view, so it is only usable while the fragment has a view;
     * before onViewCreated or after the view is destroyed, requireView throws.
     */
    private val binding: AccountListFragmentSortBinding by
        BindingDelegate<AccountsManagementFragment, AccountListFragmentSortBinding>(this)

    private val viewModel: AccountsViewModel by viewModels()

    private val dataManager: AccountsStore = AccountsStore.getInstance()
    private val config: StoredSettings = StoredSettings.getInstance()

    private val accountsList: RecyclerView
        get() = binding.accountsList

    private val resetSortingButton: Button
        get() = binding.btnResetOrderSort

    private val filtersView: NbfFiltersView
        get() = binding.filtersView

    /**
     * Deletes an account with confirmation and refreshes the list.
     */
    private val onDeleteAccount: (AccountListItem) -> Boolean = { account ->
        confirmDialogBuilder(requireContext(), R.style.NbfDialogTheme)
            .setTitle(R.string.account_delete_dialog_title)
            .setMessage(R.string.account_delete_dialog_message)
            .setPositiveButton(R.string.account_delete_dialog_title, { dialog, _ ->
                dialog.dismiss()
                // The list is reloaded only when the deletion succeeded. A failure leaves the
                // current rows as they are.
                if (deleteAccount(account)) {
                    loadAccounts()
                }
            })
            .setNegativeButton(R.string.abbrechen, { dialog, _ -> dialog.dismiss() })
            .show()
        true
    }

    /**
     * Keeps the reset button visibility in sync with the sorting state.
     */
    private val onAccountsChanged: () -> Unit = {
        updateResetButtonVisibility()
    }

    /**
     * Items with no Konto are dropped before numbering. For example, [a, x (no Konto), b] gives a
     * = 0 and b = 1, so the stored orders stay gap-free.
     */
    private val onSortingChanged: (List<AccountListItem>) -> Boolean = onSortingChanged@{ sortingItems ->
        val children: List<Konto> = sortingItems.mapNotNull {
            AccountListItem.kontoOf(it)
        }
        // Store each account's new position
        val sortedKonten: KontoVector = children.mapIndexedTo(KontoVector()) { index, konto ->
            konto.setSortOrder(index)
            konto
        }
        // Returns false and shows the error if saving fails; the default flag then keeps its
        // previous value.
        return@onSortingChanged try {
            dataManager.saveKontenOrder(sortedKonten)

            // Mark default sorting as false (since we made a change)
            config.putValue("isAccountsSortingDefault", false.toString())


            // Reset button visibility
            onAccountsChanged()
            true
        } catch (e: DataManagerException) {
            showError(e)
            false
        }
    }
    private val tracker: AccountListHelper = AccountListHelper()

    /**
     * Created on first use, from onViewCreated, when viewModels() can already resolve the view
     * model and the callbacks above are initialized.
     */
    private val sortingAdapter by lazy {
        // Adapter wired to the sorting, change and deletion callbacks
        AccountSortingAdapter(
            onSortingChanged,
            onAccountsChanged,
            onDeleteAccount,
            tracker,
            viewModel.getSortingStates()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Runs before the view exists, so the first isDefaultSorting check in onViewCreated finds
        // the flag set.
        ensureDefaultSorting()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        accountsList.adapter = sortingAdapter
        // The tracker is the same instance handed to the adapter and is bound to the list after
        // the adapter is set.
        tracker.attachToRecyclerView(accountsList)

        // Reset sorting
        resetSortingButton.setOnClickListener {
            onResetClicked()
        }

        // Update buttons based on if custom sort is enabled
        updateResetButtonVisibility()

        // Sorting filters
        setupFilters()

        // Load accounts
        loadAccounts()
    }

    /**
     * Restores default ordering and repopulates the account list.
     */
    private fun onResetClicked() {
        try {
            // Runs first so that a failure leaves both the flags and the stored orders unchanged.
            dataManager.resetKontenOrder()

            // Mark default sorting as true and drop the saved orders
            config.putValue("isAccountsSortingDefault", true.toString())
            // Both keys must go, because isDefaultSorting treats any stored category or owner
            // order as a custom sorting.
            config.removeValue("accountCategoriesSortingOrder")
            config.removeValue("accountOwnersSortingOrder")

            updateResetButtonVisibility()
            loadAccounts()
        } catch (e: DataManagerException) {
            showError(e)
        }
    }

    /**
     * Shows the reset button only when a custom ordering has been saved.
     */
    private fun updateResetButtonVisibility() {
        resetSortingButton.isVisible = !isDefaultSorting()
    }

    /**
     * Returns true when the default flag is set and no custom orders are stored.
     */
    private fun isDefaultSorting(): Boolean {
        // parseBoolean gives false for null or any value but "true" (case-insensitive), so a
        // missing flag counts as custom.
        return java.lang.Boolean.parseBoolean(config.getValue("isAccountsSortingDefault")) &&
                config.getValue("accountCategoriesSortingOrder") == null &&
                config.getValue("accountOwnersSortingOrder") == null
    }

    /**
     * Initializes the default sorting flags if they were never set before.
     */
    private fun ensureDefaultSorting() {
        // Null only when the flag was never written; a stored "false" keeps the user's custom
        // order.
        if (config.getValue("isAccountsSortingDefault") == null) {
            dataManager.resetKontenOrder()
            config.putValue("isAccountsSortingDefault", true.toString())
        }
    }

    /**
     * Fills the filter bar with the sorting types and applies the selected one.
     */
    private fun setupFilters() {
        filtersView.bindViewModel(
            NbfFiltersView.FilterViewModel(
                AccountSorting.Type.values().map { sorting ->
                    NbfFiltersView.FilterTab(
                        requireContext().getString(sorting.textResId),
                        sorting == sortingAdapter.getSelectedType(),
                        sorting.ordinal
                    )
                },
                { selected ->
                    val filter = AccountSorting.Type.fromIndex(selected)
                    // Persists the enum name of the chosen sorting type.
                    config.putValue(H.a(11522), filter.name)
                    // Apply the selected sorting
                    sortingAdapter.setSelectedType(filter)
                }
            )
        )
    }

    /**
     * Reads the current account list from storage and pushes it to the table.
     */
    private fun loadAccounts() {
        // Load account data
        val accountDataList = dataManager.getKonten().map { AccountListItem(it) }
        // Replaces the whole item list rather than merging with it.
        sortingAdapter.setItems(accountDataList)
    }

    /**
     * Deletes a single account from storage.
     */
    private fun deleteAccount(account: AccountListItem): Boolean {
        return try {
            // Tracking runs only after a successful delete, because a thrown exception skips it.
            dataManager.deleteKonto(account.getKonto())

            // Track the deletion
            Tracking.track(TrackingEvent.KV_KONTO_LOESCHEN)

            true
        } catch (e: DataManagerException) {
            showError(e)
            false
        }
    }

    /**
     * Shows the error of a failed data operation in a dialog.
     */
    private fun showError(e: DataManagerException) {
        // Needs an attached activity to reach its fragment manager.
        BaseDialogFragment.createErrorDialog(e.getErrorText())
            .show(requireActivity().supportFragmentManager)
    }
}
