/*
 * Lets the user pick which accounts count toward the total balance, through per-group and
 * per-account checkboxes and an "include all" switch, and stores each choice. onViewCreated builds
 * a selection mode whose toggle callbacks launch write jobs into a shared concurrent set, attaches
 * the groups adapter and then collects the account flow. Each emission waits for those pending
 * writes, sets the switch, rebinds its click listener to that emission's accounts and hands the
 * list to the adapter. toggleTotalBalanceExclusionForAccount sends each write to the store that
 * matches the account's id.
 */
package com.jaldavik.mobile.android.hybridbanking.account.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.list.HybridAccountGroupsAdapter
import com.jaldavik.mobile.android.hybridbanking.account.list.HybridAccountsListMode
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountsSortingUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.ObserveHybridAccountsWithSettingsUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.SaveGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountsEditBalanceFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import java.util.concurrent.ConcurrentHashMap

class NbfAccountsEditBalanceFragment :
    Fragment(R.layout.nbf_accounts_edit_balance_fragment) {
    private val binding: NbfAccountsEditBalanceFragmentBinding by viewBinding()

    private val observeHybridAccountsWithSettingsUseCase: ObserveHybridAccountsWithSettingsUseCase by inject()
    private val upsertAccountSettingUseCase: UpsertAccountSettingUseCase =
        MkaLib.facade.account.upsertAccountSettingUseCase
    private val hybridAccountsSortingUseCase: HybridAccountsSortingUseCase by inject()
    private val getGroupExpandedStateUseCase: GetGroupExpandedStateUseCase by inject()
    private val saveGroupExpandedStateUseCase: SaveGroupExpandedStateUseCase by inject()
    private val iconLoader: MkaIconLoader by inject()
    /**
     * Filled by the toggle callbacks and the switch listener, and joined and pruned by the
     * collector running on the IO dispatcher, so a concurrent key set is used rather than a plain
     * set.
     */
    private val currentUpdateJobs: MutableSet<Job> = ConcurrentHashMap.newKeySet()

    @Suppress("LongMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A group shows checked only if none of its accounts is excluded: with three accounts and
        // one excluded it shows unchecked. An empty group counts as checked because all() is true
        // on an empty list.
        val mode = HybridAccountsListMode.Select(
            isGroupChecked = { list -> list.accounts.all { !it.accountSetting.isExcludedFromTotalBalance } },
            onGroupToggled = { accountList, isChecked ->
                currentUpdateJobs.add(
                    viewLifecycleOwner.lifecycleScope.launch(NonCancellable) {
                        // Passing NonCancellable as the launch context replaces the scope's Job,
                        // so this write is not cancelled when the view's lifecycle scope is. A
                        // group toggle writes its accounts one after another inside a single job.
                        accountList.accounts.forEach { (hybridAccount) ->
                            toggleTotalBalanceExclusionForAccount(
                                hybridAccount = hybridAccount,
                                isChecked = isChecked
                            )
                        }
                    }
                )
            },
            isAccountChecked = { (_, accountSetting) -> !accountSetting.isExcludedFromTotalBalance },
            onAccountToggled = { hybridAccount, isChecked ->
                currentUpdateJobs.add(
                    viewLifecycleOwner.lifecycleScope.launch(NonCancellable) {
                        // A single-account toggle gets its own job, so a quick second click can
                        // start writing before the first has finished.
                        toggleTotalBalanceExclusionForAccount(
                            hybridAccount = hybridAccount,
                            isChecked = isChecked
                        )
                    }
                )
            }
        )

        val adapter = HybridAccountGroupsAdapter(
            viewLifecycleOwner.lifecycleScope,
            mode,
            iconLoader,
            hybridAccountsSortingUseCase,
            getGroupExpandedStateUseCase,
            saveGroupExpandedStateUseCase
        )
        with(binding) {
            rvAccounts.layoutManager = LinearLayoutManager(requireContext())
            adapter.setupWithRecyclerView(rvAccounts)
        }

        // collectLatest drops work on an older list when a newer one arrives, including a wait in
        // joinAll. UI calls therefore switch to the main dispatcher.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            observeHybridAccountsWithSettingsUseCase.execute().collectLatest { accounts ->
                val allAccountsIncluded = accounts.all {
                    !it.accountSetting.isExcludedFromTotalBalance
                }
                // Waits for every toggle write launched so far, so the switch and list are redrawn
                // only after earlier clicks have been stored; removing them keeps the set from
                // growing across emissions.
                val pendingJobs = currentUpdateJobs.toList()
                pendingJobs.joinAll()
                currentUpdateJobs.removeAll(pendingJobs)
                withContext(Dispatchers.Main) {
                    binding.smIncludeAll.isChecked = allAccountsIncluded
                }
                // The listener is set again on each emission, so it always captures the accounts
                // of the newest list.
                binding.smIncludeAll.setOnClickListener {
                    currentUpdateJobs.add(
                        viewLifecycleOwner.lifecycleScope.launch(NonCancellable) {
                            // Read after the click has already flipped the switch, so this is the
                            // new target state: switching from off to on marks every account in
                            // the list as included.
                            val isChecked = binding.smIncludeAll.isChecked
                            accounts.forEach { (hybridAccount) ->
                                toggleTotalBalanceExclusionForAccount(
                                    hybridAccount = hybridAccount,
                                    isChecked = isChecked
                                )
                            }
                        }
                    )
                }
                withContext(Dispatchers.Main) {
                    adapter.updateGroups(requireContext(), accounts)
                }
            }
        }
    }

    /**
     * isChecked means "counted in the total". The MKA store keeps the inverted flag, while the
     * legacy account keeps the inclusion flag as it is.
     */
    private suspend fun toggleTotalBalanceExclusionForAccount(
        hybridAccount: HybridAccount,
        isChecked: Boolean
    ) {
        // An MKA id takes priority. Without one, the HBCI id is tried, and an account with neither
        // id is left unchanged.
        val mkaId = hybridAccount.id.mkaIdOrNull
        if (mkaId != null) {
            upsertAccountSettingUseCase.execute(
                accountId = mkaId,
                isInvisible = null,
                isExcludedFromTotalBalance = !isChecked
            )
        } else {
            val legacyDataManager = injectDataManager()
            hybridAccount.id.hbciAccountIdOrNull?.let {
                // If the legacy store has no account for this id, the let block ends and nothing
                // is written.
                val hbciAccount = legacyDataManager.getKonto(it) ?: return@let
                hbciAccount.isIncludeInTotalBalance = isChecked
                legacyDataManager.updateKonto(hbciAccount, false)
            }
        }
    }
}
