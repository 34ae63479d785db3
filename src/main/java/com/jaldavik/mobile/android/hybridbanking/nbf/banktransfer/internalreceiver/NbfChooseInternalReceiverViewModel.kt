/*
 * Drives the receiver-choice screen. loadAccountData marks the state as loading, awaits the
 * repository in viewModelScope, then publishes the mapped rows with loading turned off. State
 * lives in a private MutableLiveData exposed through a distinct-until-changed view.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.internalreceiver

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.accountlist.AccountItemView

import kotlinx.coroutines.launch

class NbfChooseInternalReceiverViewModel(
    private val internalReceiverAccountRepository: InternalReceiverAccountRepository,
) :
    ViewModel() {

    private val _viewData = MutableLiveData(ChooseInternalReceiverViewData(isLoading = true))
    /**
     * Observers are notified only when the new data class value differs from the last one.
     */
    val viewData = _viewData.distinctUntilChanged()

    private fun mapAccountsToAccountItemViews(accounts: List<InternalReceiverAccountRepository.Account>) =
        accounts.map {
            // Each entry gets an empty account id.
            AccountItemView.Entry(
                accountId = "",
                accountName = it.accountName,
                accountOwner = it.senderName,
                accountIban = it.accountIban,
                null,
                null,
                null
            )
        }

    fun loadAccountData(senderIban: String, title: String, context: Context, activity: Activity) {
        viewModelScope.launch {
            // Any list already shown is kept while loading. postValue applies values
            // asynchronously, so several posts before dispatch may deliver only the last one.
            _viewData.postValue(
                _viewData.value?.copy(isLoading = true)
                    ?: ChooseInternalReceiverViewData(isLoading = true)
            )

            val accounts =
                internalReceiverAccountRepository.getInternalReceiverAccountsFor(
                    senderIban,
                    title,
                    context,
                    activity
                )

            // A failed request and a sender with no receivers both end here as an empty list with
            // loading off.
            _viewData.postValue(
                ChooseInternalReceiverViewData(
                    isLoading = false,
                    mapAccountsToAccountItemViews(accounts)
                )
            )
        }
    }
}
