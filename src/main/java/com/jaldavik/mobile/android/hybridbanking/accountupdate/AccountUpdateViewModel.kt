/*
 * Builds account update rows once and lets the caller change a stored isRundruf flag. The init
 * block joins each hybrid account with its contract and stored konto, then publishes the rows
 * through viewState. updateRundruf writes the flag through DataManager and then patches the rows
 * already published.
 */
package com.jaldavik.mobile.android.hybridbanking.accountupdate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountsUseCase
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.smob.android.data.DataManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AccountUpdateViewModel(
    private val getHybridAccountsUseCase: GetHybridAccountsUseCase,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val dataManager: DataManager,
) : ViewModel() {

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    data class ViewState(
        val accountUpdateItems: List<AccountUpdateItem> = listOf()
    )

    init {
        /**
         * viewState has no value until this coroutine finishes, and clearing the ViewModel cancels
         * it.
         */
        viewModelScope.launch {
            val contractList = contractListRepositoryLocal.get()
            // first() takes only the first list the flow emits, so later account changes do not
            // rebuild the rows.
            val hybridAccounts = getHybridAccountsUseCase.execute().first()

            val accountUpdateItems = mutableListOf<AccountUpdateItem>()
            for (account in hybridAccounts) {
                // When contractList is null, every account gets a null contract.
                val contract = contractList?.getContract(account.contractId)
                val konto = account.id.hbciAccountIdOrNull?.let { dataManager.getKonto(it) }
                // A HybridId row falls back to the konto's bank name when no contract matches;
                // HbciId rows never use the contract, MkaId rows never use the konto, and only
                // HbciId rows get canChange.
                val accountUpdateItem = AccountUpdateItem(
                    institut = when (account.id) {
                        is HybridAccount.Id.HybridId -> contract?.instituteName ?: konto?.benutzer?.bankname
                        is HybridAccount.Id.HbciId -> konto?.benutzer?.bankname
                        is HybridAccount.Id.MkaId -> contract?.instituteName
                    },
                    accountName = account.name,
                    accountNumber = account.displayAccountNumber,
                    owner = account.owner,
                    isRundruf = konto?.isRundruf,
                    canChange = account.id is HybridAccount.Id.HbciId,
                    hbciAccountId = account.id.hbciAccountIdOrNull,
                    isSparkasse = account.isSparkasse,
                    iban = account.iban,
                )
                accountUpdateItems.add(accountUpdateItem)
            }
            // Zero accounts still publish a ViewState, with an empty list.
            _viewState.value = ViewState(accountUpdateItems)
        }
    }

    /**
     * The matching item in viewState is given the stored isRundruf as well, in place and without
     * a new emission, so a rebound row or a rebuilt list shows the current value.
     */
    fun updateRundruf(hbciAccountId: Long, isRundruf: Boolean) {
        val konto = dataManager.getKonto(hbciAccountId)
        konto?.isRundruf = isRundruf
        dataManager.updateKonto(konto, true)
        // Rows change only when a stored konto exists, and every row with that hbciAccountId
        // changes.
        if (konto != null) {
            _viewState.value?.accountUpdateItems
                ?.filter { it.hbciAccountId == hbciAccountId }
                ?.forEach { it.isRundruf = isRundruf }
        }
    }

    /**
     * isRundruf is a var so updateRundruf can change it in place, which also changes equals and
     * hashCode.
     */
    data class AccountUpdateItem(
        val institut: String?,
        val accountName: String?,
        val accountNumber: String?,
        val owner: String?,
        var isRundruf: Boolean?,
        val canChange: Boolean,
        val hbciAccountId: Long?,
        val isSparkasse: Boolean,
        val iban: String?,
    )
}
