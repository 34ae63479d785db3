/*
 * Loads one account from local storage, fetches its balance and turns the result into a display
 * state for the available-amount screen. Construction calls refreshData, which launches
 * loadCachedData on the injected dispatcher. The balance call runs inside withProgress on the
 * progress LiveData. Both success and failure end in setInternalViewState, which posts to
 * viewState. Errors go to the shared ErrorBottomSheetHandler, whose errorEvent is exposed as is.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails.availableamount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.BalanceUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The dispatcher defaults to Dispatchers.IO, so loading runs off the main thread unless another
 * dispatcher is passed.
 */
internal class NbfAccountDetailAmountAvailableViewModel(
    private val accountId: String,
    private val errorHandler: ErrorBottomSheetHandler,
    private val balanceUseCase: BalanceUseCase,
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val sfDateTimeFormatter: SFDateTimeFormatter,
    private val sfClock: SFClock,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Assigned only after the local lookup returns an account, so reading it before that throws.
     */
    private lateinit var account: Account
    private var internalViewState: ViewState? = null
    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent
    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = _progress.immutable()
    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState.immutable()

    init {
        // Loading starts at construction, so observers get a state without calling refreshData.
        refreshData()
    }

    private fun setInternalViewState(value: ViewState) {
        // postValue is used because this runs on the background dispatcher; internalViewState
        // changes at once, while observers get the new value later on the main thread.
        _viewState.postValue(value)
        internalViewState = value
    }

    fun refreshData() {
        viewModelScope.launch(dispatcher) {
            loadCachedData(accountId)
        }
    }

    private suspend fun loadCachedData(accountId: String) {
        // A missing account throws here, uncaught in this coroutine, so no balance request or view
        // state follows.
        val account = getAccountLocalUseCase.execute(accountId) ?: throw IllegalStateException()
        this.account = account

        _progress.withProgress {
            balanceUseCase.getBalance(accountId)
                .onSuccess { balanceResponse ->
                    val viewState = if (
                        account.attachableAmount == null &&
                        balanceResponse.data.amountAvailable == null &&
                        balanceResponse.data.creditLimit == null
                    ) {
                        // Empty only when all three amounts are null; a lone credit limit still
                        // yields Data with the other two fields null.
                        ViewState.Empty
                    } else {
                        ViewState.Data(
                            account.attachableAmount?.toDisplayAmount(),
                            balanceResponse.data.amountAvailable?.toDisplayAmount(),
                            balanceResponse.data.creditLimit?.toDisplayAmount(),
                            sfDateTimeFormatter.format(sfClock.now)
                        )
                    }
                    setInternalViewState(viewState)
                }
                .onFailure { exception ->
                    errorHandler.onError(exception)
                    // A failed balance call still sets a state, so the screen falls back to Empty
                    // while the error sheet shows.
                    setInternalViewState(ViewState.Empty)
                }
        }
    }
}
