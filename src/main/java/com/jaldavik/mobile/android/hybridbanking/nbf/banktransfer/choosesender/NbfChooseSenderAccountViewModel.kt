/*
 * Backs the sender-account step of a bank transfer flow by loading accounts and choosing the next
 * screen. loadAccountData asks the repository for accounts matching the user's intention, maps
 * each list through viewMapper and posts it into _viewData, which viewData exposes.
 * getNextDestinationId reads the shared transfer view model and the fromSummary flag.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.choosesender

import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.SharedBankTransferViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class NbfChooseSenderAccountViewModel(
    private val filterAccountRepository: FilterAccountRepository,
    val viewMapper: ChooseSenderAccountViewMapper,
    private val sharedViewModel: SharedBankTransferViewModel,
    private val fromSummary: Boolean,
) : ViewModel() {

    private val _viewData = MutableLiveData(ChooseSenderViewData())
    /**
     * Repeated values that are equal to the last one are not delivered again to observers.
     */
    val viewData: LiveData<ChooseSenderViewData> =
        _viewData.distinctUntilChanged()

    @IdRes
    fun getNextDestinationId(): Int {
        // Goes back to the summary when opened from it or when the transfer data is already
        // complete, skipping receiver selection.
        return if (fromSummary || sharedViewModel.isCompleteTransferData()) R.id.nbfSummaryFragment
        else when (sharedViewModel.userIntention) {
            UserIntention.BankTransfer, UserIntention.CreateTemplate, UserIntention.CreateStandingOrder, UserIntention.EditStandingOrder, UserIntention.EditTemplate, UserIntention.EditScheduledTransfer -> R.id.nbfChooseReceiverFragment
            UserIntention.InternalTransfer -> R.id.nbfChooseInternalReceiverFragment
        }
    }

    fun loadAccountData(userIntention: UserIntention) {
        viewModelScope.launch {
            filterAccountRepository.getAccountsBy(userIntention.toMkaFeature())
                .map { accountList -> viewMapper.map(accountList) }
                .onStart {
                    // Marks the current state as loading and keeps its data, or uses a default
                    // state if none exists yet.
                    emit((_viewData.value ?: ChooseSenderViewData()).copy(isLoading = true))
                }.collect {
                    // postValue delivers on the main thread; if several values are posted before
                    // it runs, only the last one arrives.
                    _viewData.postValue(it)
                }
        }
    }
}
