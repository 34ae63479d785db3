/*
 * Lets the user show or hide hybrid accounts in a selectable grouped list, per account, per group,
 * or all at once through the include-all switch. onViewCreated builds the adapter, then collects
 * the account-with-settings flow on the IO dispatcher. Each emission first waits for the
 * visibility writes recorded in currentUpdateJobs, then refreshes the switch and the adapter on
 * the main thread. Every toggle path launches a coroutine that calls toggleVisibilityForAccount
 * and records its job in that shared set.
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
import com.jaldavik.mobile.android.hybridbanking.account.usecase.SaveHbciAccountVisibilityUseCase
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfAccountsEditVisibilityFragmentBinding
import com.jaldavik.mobile.android.hybridbanking.nbf.icons.MkaIconLoader
import com.jaldavik.mobile.android.mka.MkaLib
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

class NbfAccountsEditVisibilityFragment : Fragment(R.layout.nbf_accounts_edit_visibility_fragment) {

    private val binding by viewBinding<NbfAccountsEditVisibilityFragmentBinding>()

    private val observeHybridAccountsWithSettingsUseCase: ObserveHybridAccountsWithSettingsUseCase by inject()
    /**
     * Taken from the MkaLib facade rather than injected; its second argument is an invisibility
     * flag, so callers pass the negated visibility.
     */
    private val upsertAccountSettingUseCase = MkaLib.facade.account.upsertAccountSettingUseCase
    private val saveHbciAccountVisibilityUseCase: SaveHbciAccountVisibilityUseCase by inject()
    private val hybridAccountsSortingUseCase: HybridAccountsSortingUseCase by inject()
    private val getGroupExpandedStateUseCase: GetGroupExpandedStateUseCase by inject()
    private val saveGroupExpandedStateUseCase: SaveGroupExpandedStateUseCase by inject()
    private val iconLoader: MkaIconLoader by inject()

    /**
     * Jobs for visibility writes still in flight. The set is concurrent because click handlers add
     * to it while the IO collector snapshots and removes from it.
     */
    private val currentUpdateJobs: MutableSet<Job> = ConcurrentHashMap.newKeySet()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hybridAccountsAdapter = setupAdapter()

        binding.rvAccounts.layoutManager = LinearLayoutManager(requireContext())
        hybridAccountsAdapter.setupWithRecyclerView(binding.rvAccounts)

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // collectLatest abandons the work for an older emission once a newer list arrives.
            observeHybridAccountsWithSettingsUseCase.execute(true).collectLatest { groups ->
                // Wait until currently running updates finished, then remove them from the set
                val pendingJobs = currentUpdateJobs.toList()
                // The switch and list are redrawn only after the writes started so far have
                // completed. Removing just this snapshot keeps any job added while waiting.
                pendingJobs.joinAll()
                currentUpdateJobs.removeAll(pendingJobs)

                withContext(Dispatchers.Main) {
                    // Checked only when no entry is invisible. An empty list yields true, because
                    // all() on an empty collection is true.
                    binding.smIncludeAll.isChecked = groups.all { !it.accountSetting.isInvisible }
                }

                // Replaced on every emission, so the listener always iterates the most recently
                // emitted list.
                binding.smIncludeAll.setOnClickListener {
                    // NonCancellable detaches the batch from the view lifecycle, so leaving the
                    // screen mid-loop does not stop the remaining writes.
                    currentUpdateJobs.add(viewLifecycleOwner.lifecycleScope.launch(NonCancellable) {
                        // Read inside the click handler, after the switch has already flipped, so
                        // this is the new state.
                        val newVisibility: Boolean = binding.smIncludeAll.isChecked
                        groups.forEach { (account) ->
                            toggleVisibilityForAccount(account, newVisibility)
                        }
                    })
                }

                withContext(Dispatchers.Main) {
                    hybridAccountsAdapter.updateGroups(requireContext(), groups)
                }
            }
        }
    }

    /**
     * The lambdas, in order, compute a group's checked state (all of its accounts visible), write
     * a whole group, compute one account's checked state, and write a single account.
     */
    private fun setupAdapter() = HybridAccountGroupsAdapter(
        viewLifecycleOwner.lifecycleScope,
        HybridAccountsListMode.Select(
            { accountGroup ->
                accountGroup.accounts.all { !it.accountSetting.isInvisible }
            },
            { accountGroup, isChecked ->
                currentUpdateJobs.add(viewLifecycleOwner.lifecycleScope.launch(NonCancellable) {
                    accountGroup.accounts.forEach { (account) ->
                        toggleVisibilityForAccount(account, isChecked)
                    }
                })
            },
            { (_, accountSetting) ->
                !accountSetting.isInvisible
            },
            { account, isChecked ->
                currentUpdateJobs.add(viewLifecycleOwner.lifecycleScope.launch {
                    // Unlike the group and include-all batches, this write runs in the lifecycle
                    // scope and is cancelled along with the view.
                    toggleVisibilityForAccount(account, isChecked)
                })
            }
        ),
        iconLoader,
        hybridAccountsSortingUseCase,
        getGroupExpandedStateUseCase,
        saveGroupExpandedStateUseCase,
    )

    /**
     * Writes to each store whose id the account carries, and does nothing when it carries neither.
     * The two stores take opposite flags: for isVisible = false, the MKA setting receives true
     * (invisible) and the HBCI store receives false.
     */
    private suspend fun toggleVisibilityForAccount(account: HybridAccount, isVisible: Boolean) {
        account.id.mkaIdOrNull?.let { mkaId ->
            upsertAccountSettingUseCase.execute(mkaId, !isVisible)
        }
        account.id.hbciAccountIdOrNull?.let { hbciAccountId ->
            saveHbciAccountVisibilityUseCase.execute(hbciAccountId, isVisible)
        }
    }

}
