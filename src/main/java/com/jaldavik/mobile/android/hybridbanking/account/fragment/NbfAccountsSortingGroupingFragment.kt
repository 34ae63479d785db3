/*
 * Shows the account sorting and grouping screen. A `HybridAccountGroupsAdapter` in sort mode fills
 * the `RecyclerView`. Its callbacks open a delete confirmation or an info bottom sheet. Two filter
 * tabs save the sorting type and a reset button clears the sorting. After each of these changes,
 * and once at view creation, `updateHybridAccountsAdapter` restarts one shared collection job
 * (`updateJob`), which cancels the previous one and feeds the accounts-with-settings flow into the
 * adapter.
 */
package com.jaldavik.mobile.android.hybridbanking.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.list.HybridAccountGroupsAdapter
import com.jaldavik.mobile.android.hybridbanking.account.list.HybridAccountsListMode
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountsSortingUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.ObserveHybridAccountsWithSettingsUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.SaveGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountsManagementFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.mobile.android.nbfcomponents.NbfFiltersView
import com.jaldavik.mobile.android.nbfcomponents.NbfInfoBottomSheet
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.smob.android.data.DataManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class NbfAccountsSortingGroupingFragment :
    Fragment(R.layout.nbf_accounts_management_fragment) {

    private val binding by viewBinding<NbfAccountsManagementFragmentBinding>()

    private val observeHybridAccountsWithSettingsUseCase: ObserveHybridAccountsWithSettingsUseCase
            by inject()

    internal val hybridAccountsSortingUseCase: HybridAccountsSortingUseCase
            by inject()

    private val getGroupExpandedStateUseCase: GetGroupExpandedStateUseCase
            by inject()

    private val saveGroupExpandedStateUseCase: SaveGroupExpandedStateUseCase
            by inject()

    private val iconLoader: MkaIconLoader by inject()

    private val dataManager: DataManager = injectDataManager()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Because the layout id goes to the `Fragment` constructor, `super.onCreateView` inflates
        // that layout. The host activity's title is set every time the view is created.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        requireActivity().setTitle(R.string.preferences_sort_accounts_title)

        return view
    }

    @Suppress("MagicNumber")
    private fun showAccountDeletionDialog(accountId: Long) {
        // The positive button reuses the dialog title string as its label.
        MaterialAlertDialogBuilder(requireContext(), R.style.NbfDialogTheme)
            .setTitle(R.string.account_delete_dialog_title)
            .setMessage(R.string.account_delete_dialog_message)
            .setPositiveButton(R.string.account_delete_dialog_title) { dialog, _ ->
                dialog.dismiss()
                // Deletion runs only after the user confirms. The dialog is dismissed first.
                deleteAccount(accountId)
            }
            .setNegativeButton(R.string.abbrechen) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun deleteAccount(accountId: Long) {
        try {
            // Runs on the calling thread, here the main thread from the dialog click. Tracking is
            // reached only if the delete does not throw.
            dataManager.deleteKonto(accountId)
            TrackingUtils.track(TrackingEvent.KV_KONTO_LOESCHEN)
        } catch (e: SFSQLiteException) {
            // Only `SFSQLiteException` is caught, and the user sees it as an error dialog built
            // from its hint code. Any other exception propagates.
            BaseDialogFragment.createErrorDialog(e.hinweisCode)
                .show(requireActivity().supportFragmentManager)
        }
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the view-lifecycle scope, so the adapter's coroutines end when the view is
        // destroyed, not when the fragment is.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope

        // The first sort-mode callback offers deletion only for accounts whose id has a non-null
        // `hbciAccountIdOrNull`. Other accounts get no dialog.
        val adapter = HybridAccountGroupsAdapter(
            lifecycleScope,
            HybridAccountsListMode.Sort(
                { account ->
                    account.id.hbciAccountIdOrNull?.let { showAccountDeletionDialog(it) }
                },
                {
                    // Shown through `childFragmentManager` so that the sheet belongs to this
                    // fragment.
                    NbfInfoBottomSheet.show(
                        childFragmentManager,
                        NbfInfoBottomSheet.Args(
                            graphic = NbfInfoBottomSheet.Args.Graphic.LottieAnimation(R.raw.anim_icon_info),
                            title = NbfInfoBottomSheet.Args.Text.StringRes(R.string.nbf_info_bottom_sheet_title),
                            content = NbfInfoBottomSheet.Args.Text.StringRes(R.string.nbf_sort_accounts_info_icon),
                            primaryButton = NbfInfoBottomSheet.Args.Text.StringRes(R.string.nbf_info_bottom_sheet_button),
                            dismissable = true
                        )
                    )
                }
            ),
            iconLoader,
            hybridAccountsSortingUseCase,
            getGroupExpandedStateUseCase,
            saveGroupExpandedStateUseCase
        )

        binding.rvAccounts.layoutManager = LinearLayoutManager(requireContext())
        // The layout manager is assigned before the adapter attaches itself to the list.
        adapter.setupWithRecyclerView(binding.rvAccounts)

        viewLifecycleOwner.lifecycleScope.launch {
            // The tabs are built only after the stored sorting type has been read, so each tab's
            // selected flag matches the saved value. For example, `SortByOwner` selects the tab
            // with id 1.
            val sortingType =
                hybridAccountsSortingUseCase.getSortingType()

            binding.flFilter.initFilters(
                NbfFiltersView.FiltersViewModel(
                    listOf(
                        NbfFiltersView.TabViewModel(
                            getString(R.string.kontoart),
                            sortingType == HybridAccountsSortingUseCase.SortingType.SortByGroup,
                            0
                        ),
                        NbfFiltersView.TabViewModel(
                            getString(R.string.kontoinhaber),
                            sortingType == HybridAccountsSortingUseCase.SortingType.SortByOwner,
                            1
                        )
                    ),
                    { id ->
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Tab ids map 0 to group sorting and 1 to owner sorting. Any other id
                            // saves nothing but still triggers a refresh.
                            when (id) {
                                0 -> hybridAccountsSortingUseCase
                                    .saveSortingType(HybridAccountsSortingUseCase.SortingType.SortByGroup)

                                1 -> hybridAccountsSortingUseCase.saveSortingType(
                                    HybridAccountsSortingUseCase.SortingType.SortByOwner
                                )
                            }
                            // Refreshing after the save restarts the collection, so the adapter
                            // reflects the new sorting type.
                            updateHybridAccountsAdapter(adapter)
                        }
                    }
                )
            )
        }

        binding.btnResetOrderSort.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // The refresh follows the reset inside the same coroutine, so it starts only after
                // `resetSorting()` returns.
                hybridAccountsSortingUseCase.resetSorting()
                updateHybridAccountsAdapter(adapter)
            }
        }
        // The initial load starts at once, independently of the coroutine that builds the filter
        // tabs.
        updateHybridAccountsAdapter(adapter)
    }

    /**
     * Holds the one active collection job shared by the initial load, the tab changes and the
     * reset button.
     */
    private var updateJob: Job? = null

    private fun updateHybridAccountsAdapter(adapter: HybridAccountGroupsAdapter) {
        // Cancelling first keeps only one collector writing to the adapter. For example, if a tab
        // is tapped and reset is pressed right after, the first job is cancelled and only the
        // second keeps updating.
        updateJob?.cancel()
        updateJob = viewLifecycleOwner.lifecycleScope.launch {
            // `collectLatest` cancels the block still running for an older value as soon as a
            // newer one is emitted.
            observeHybridAccountsWithSettingsUseCase.execute().collectLatest {
                // skip the update once this job has been cancelled
                ensureActive()
                // Each emitted value replaces the adapter's groups, using the current context.
                adapter.updateGroups(requireContext(), it)
            }
        }
    }
}
