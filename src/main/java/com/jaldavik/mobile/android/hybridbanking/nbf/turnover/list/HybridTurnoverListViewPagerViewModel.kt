/*
 * Loads the hybrid accounts in the background, sorts them by the user's current sorting type, and
 * publishes them as LiveData for a view pager. It also tracks the selected page, which defaults to
 * the position of the account the model was created with. The init block takes only the first
 * emission of the accounts flow, so later changes are not picked up. The selected index is
 * resolved lazily from the published list, so a read before the list is posted returns -1.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountWithSetting
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountsSortingUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.ObserveHybridAccountsWithSettingsUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class HybridTurnoverListViewPagerViewModel(
    application: Application,
    private val hybridAccountId: HybridAccount.Id,
    private val hybridAccountsSortingUseCase: HybridAccountsSortingUseCase,
    private val observeHybridAccountsWithSettingsUseCase: ObserveHybridAccountsWithSettingsUseCase,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AndroidViewModel(application) {

    private val _hybridAccounts: MutableLiveData<List<HybridAccount>> = MutableLiveData()
    val hybridAccounts: LiveData<List<HybridAccount>> = _hybridAccounts.immutable()

    /**
     * -1 means not yet resolved; the getter retries while it stays -1.
     */
    private var _selectedTurnoverFragmentIndex: Int = -1
    var selectedTurnoverFragmentIndex: Int
        get() {
            if (_selectedTurnoverFragmentIndex == -1) {
                // indexOf returns -1 when the id is absent, so the lookup repeats on each later
                // read.
                hybridAccounts.value?.let { accounts ->
                    _selectedTurnoverFragmentIndex = accounts
                        .map { account -> account.id }
                        .indexOf(hybridAccountId)
                }
            }
            return _selectedTurnoverFragmentIndex
        }
        set(value) {
            _selectedTurnoverFragmentIndex = value
        }

    init {
        viewModelScope.launch(dispatcher) {
            val accountsWithSettings: List<HybridAccountWithSetting> =
                observeHybridAccountsWithSettingsUseCase.execute()
                    .first()
            // postValue is used because this runs on the given dispatcher, IO by default, not the
            // main thread.
            _hybridAccounts.postValue(sortAccounts(accounts = accountsWithSettings))
        }
    }

    private suspend fun sortAccounts(accounts: List<HybridAccountWithSetting>): List<HybridAccount> {
        val currentSortingType: HybridAccountsSortingUseCase.SortingType =
            hybridAccountsSortingUseCase.getSortingType()

        // If any account has a type index, every account is sorted by that index, even those where
        // it is null.
        val hasSortingForAccountType =
            accounts.any { (_, setting) -> setting.accountTypeGroupingSortIndex != null }

        // The account type sort index might be not yet available for all HAs. Use the old sorting in this case
        val sortedAccountsWithSettings: List<HybridAccountWithSetting> =
            when (currentSortingType) {
                HybridAccountsSortingUseCase.SortingType.SortByGroup -> {
                    // sortedBy is stable and puts null keys before all others. For example, keys
                    // 2, null, 1 come out as null, 1, 2.
                    accounts.sortedBy { (account, setting) ->
                        if (hasSortingForAccountType) {
                            setting.accountTypeGroupingSortIndex
                        } else {
                            // Fallback key: the declaration order of the account's grouping enum.
                            account.accountGrouping.ordinal
                        }
                    }
                }

                HybridAccountsSortingUseCase.SortingType.SortByOwner -> {
                    accounts.sortedBy { (_, setting) ->
                        setting.accountHolderGroupingSortIndex
                    }
                }
            }

        // The settings are only needed for ordering and are dropped here.
        return sortedAccountsWithSettings.map { it.account }
    }
}
