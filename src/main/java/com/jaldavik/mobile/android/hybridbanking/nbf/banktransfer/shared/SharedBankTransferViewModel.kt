/*
 * Holds the state of a multi-step bank transfer flow shared by its fragments, and submits that
 * state according to the user's intention. The transfer data starts from the input data, with the
 * pre-selected account's id, IBAN, owner and balance filled in when such an account is given.
 * After that it changes through update and its helpers, so getHasChangedData can compare it with
 * the starting snapshot. submitAction and submitSecondaryAction route by UserIntention either to
 * template use cases through executeMkaUnitAction, or to BankingTransferService, whose result goes
 * through handleTransferResult. Outcomes reach the UI through viewState, transferResult, one-shot
 * navigation events and the error handler.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.discount.subtractDiscount
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.ReloadTurnoversSignal
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountsLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.templates.SendTemplateRequest
import com.jaldavik.mobile.android.mka.domain.model.templates.UpdateTemplateRequest
import com.jaldavik.mobile.android.mka.domain.usecase.contract.RefreshContractsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.templates.DeleteTemplateUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.templates.SendTemplateUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.templates.UpdateTemplateUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoversByFeatureUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.call
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbf.injectDefaultKeyValueDbAdapter
import com.jaldavik.smob.android.lib.HbciUtils
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import com.jaldavik.smob.android.model.TransferTypes

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import net.melviren.android.bank.sdk.GiniBank
import net.melviren.android.capture.AmountCurrency

/**
 * The dispatcher is used only by executeMkaUnitAction; transfer coroutines run on viewModelScope's
 * default dispatcher. preSelectedAccountId and startInSummary are read only during construction,
 * to build the initial data and choose the start destination.
 */
class SharedBankTransferViewModel internal constructor(
    private val sendTemplateUseCase: SendTemplateUseCase,
    private val updateTemplateUseCase: UpdateTemplateUseCase,
    private val deleteTemplateUseCase: DeleteTemplateUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val bankingTransferService: BankingTransferService,
    val errorHandler: ErrorBottomSheetHandler,
    val userIntention: UserIntention,
    private val initialInputTransferData: SharedBankTransferData,
    preSelectedAccountId: HybridAccount.Id?,
    startInSummary: Boolean,
    val isEditable: Boolean,
    getHybridAccountUseCase: GetHybridAccountUseCase,
    private val refreshContractsUseCase: RefreshContractsUseCase,
    private val getAccountsLocalUseCase: GetAccountsLocalUseCase,
    private val refreshTurnoversByFeatureUseCase: RefreshTurnoversByFeatureUseCase,
    private val reloadTurnoversSignal: ReloadTurnoversSignal,
    private val resourceProvider: ResourceProvider,
    private val referenceCreationService: ReferenceWithDiscountTextCreationService
) : ViewModel() {
    /**
     * Resolved once during construction; runBlocking holds the constructing thread until the
     * account lookup returns. If no id is given, or the lookup fails or yields null, the input
     * data is used unchanged. This value stays the baseline for getHasChangedData.
     */
    private val initialTransferData = preSelectedAccountId?.let { hybridAccountId ->
        val hybridAccount =
            runBlocking { getHybridAccountUseCase.execute(hybridAccountId) }.getOrNull()
        hybridAccount?.let {
            // Only the sender fields are replaced. A sender field whose account value is null
            // becomes null rather than keeping the value from the input data.
            initialInputTransferData.copy(
                accountIdValue = AccountIdValue(it.id.hbciAccountIdOrNull.toString()),
                senderIbanValue = it.iban?.let { SenderIbanValue(it) },
                senderNameValue = it.owner?.let { SenderNameValue(it) },
                senderAmountValue = it.balance?.let {
                    // The account balance is rebuilt as the app's Amount, keeping its value,
                    // currency and decimal places.
                    SenderAmountValue(
                        Amount(
                            value = it.value,
                            currency = it.currency,
                            decimalPlaces = it.decimalPlaces
                        )
                    )
                }
            )
        }
    } ?: initialInputTransferData
    val preSelectedAccountAvailable: Boolean = preSelectedAccountId != null
    /**
     * Starts non-null, and the shown setters only ever store non-null data. The null checks on its
     * value elsewhere therefore only satisfy the nullable LiveData type.
     */
    private val _transferData = MutableLiveData(initialTransferData)
    val transferData: LiveData<SharedBankTransferData> = _transferData.immutable()

    /**
     * Starts as WaitingForExecution, which handleTransferResult treats as a result that needs no
     * navigation.
     */
    private val _transferResult =
        MutableLiveData<BankingTransferService.TransferResult>(BankingTransferService.TransferResult.WaitingForExecution)
    val transferResult: LiveData<BankingTransferService.TransferResult> =
        _transferResult.immutable()

    /**
     * One-shot event, fired after every template action and after every final transfer result that
     * is not routed to limit adjustment.
     */
    private val _navigateToStatusEvent = SingleLiveEvent<Unit>()
    val navigateToStatusEvent: LiveData<Unit> = _navigateToStatusEvent.immutable()

    /**
     * Carries the sender account id parsed as Long, so the limit adjustment screen knows which
     * account to open.
     */
    private val _navigateToLimitAdjustmentStatusEvent = SingleLiveEvent<Long>()
    val navigateToLimitAdjustmentStatusEvent: LiveData<Long> = _navigateToLimitAdjustmentStatusEvent.immutable()

    private val _viewState = MutableLiveData<MkaViewState>(MkaViewState.None)
    val viewState: LiveData<MkaViewState> = _viewState.immutable()

    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    /**
     * Example: a BankTransfer with a pre-selected account that does not start in summary begins at
     * the receiver choice; the same transfer without an account begins at the sender choice. Every
     * edit intention always starts in the summary, and CreateTemplate never asks for a sender.
     */
    val startDestination = when (userIntention) {
        UserIntention.BankTransfer, UserIntention.CreateStandingOrder ->
            when {
                startInSummary -> R.id.nbfSummaryFragment
                preSelectedAccountAvailable -> R.id.nbfChooseReceiverFragment
                else -> R.id.nbfChooseSenderAccountFragment
            }
        UserIntention.CreateTemplate ->
            if (startInSummary) R.id.nbfSummaryFragment else R.id.nbfChooseReceiverFragment
        UserIntention.InternalTransfer ->
            if (preSelectedAccountAvailable) R.id.nbfChooseInternalReceiverFragment else R.id.nbfChooseSenderAccountFragment
        UserIntention.EditStandingOrder,
        UserIntention.EditTemplate,
        UserIntention.EditScheduledTransfer -> R.id.nbfSummaryFragment
    }

    /**
     * Returns false when no data is present.
     */
    fun isCompleteTransferData() = transferData.value?.isComplete ?: false

    /**
     * True only for the three HBCI transfer types, and only when the data differs from the initial
     * snapshot and the stored whitelist flag is set; the flag defaults to false when it is
     * missing. Because the checks short-circuit, the key-value store is read only after both
     * earlier checks pass.
     */
    fun getWhitelistConditionsApply(): Boolean {
        return (userIntention.toHBCIType() == TransferTypes.TransferType.HKCCS
            || userIntention.toHBCIType() == TransferTypes.TransferType.HKCUM
            || userIntention.toHBCIType() == TransferTypes.TransferType.HKCSE)
                && getHasChangedData()
                && injectDefaultKeyValueDbAdapter().loadBooleanValue("KEY_WHITELIST_ENABLED", false)
    }

    /**
     * Uses equals against the snapshot taken at construction.
     */
    fun getHasChangedData(): Boolean {
        return initialTransferData != _transferData.value
    }

    fun getListNeedsRefresh() = viewState.value is MkaViewState.Success
            || transferResult.value is BankingTransferService.TransferResult.Success

    /**
     * Writes through setValue, so it must be called on the main thread. Does nothing when the
     * value is null.
     */
    fun update(block: (SharedBankTransferData) -> SharedBankTransferData) {
        _transferData.value?.let { _transferData.value = block(it) }
    }

    /**
     * Does nothing unless the chosen date is already a standing order.
     */
    fun updateStandingOrderDate(block: (ChosenTransferDate.StandingOrder) -> ChosenTransferDate.StandingOrder) {
        val standingOrder = _transferData.value?.chosenTransferDate as? ChosenTransferDate.StandingOrder ?: return
        val newStandingOrder = block(standingOrder)
        _transferData.value?.let { _transferData.value = it.copy(chosenTransferDate = newStandingOrder) }
    }

    /**
     * The discount is always subtracted from originalTransferAmountValue, never from the current
     * amount. Changing the discount therefore does not compound: switching from one discount to
     * another recomputes from the original. If there is no original amount, the transfer amount
     * becomes null.
     */
    fun updateDiscountValue(discountValue: DiscountValue?) {
        if (discountValue != null) {
            update {
                it.copy(
                    discountValue = discountValue,
                    transferAmountValue = it.originalTransferAmountValue?.value?.let {
                        TransferAmountValue(it.subtractDiscount(discountValue))
                    }
                )
            }
        } else {
            // Without a discount the original amount is restored
            update {
                it.copy(
                    discountValue = null,
                    transferAmountValue = it.originalTransferAmountValue
                )
            }
        }
    }

    /**
     * With ignoreResult the request is sent without a progress state, a result state or
     * navigation.
     */
    private fun sendTemplate(templateRequest: SendTemplateRequest, ignoreResult: Boolean = false) {
        executeMkaUnitAction(
            action = { sendTemplateUseCase.execute(templateRequest) },
            progressTitleResId = R.string.nbf_templates_dialog_create_template,
            ignoreResult = ignoreResult
        )
    }

    private fun updateTemplate(request: UpdateTemplateRequest) {
        executeMkaUnitAction(
            action = { updateTemplateUseCase.execute(request) },
            progressTitleResId = R.string.mkb_templates_save_template
        )
    }

    private fun deleteTemplate(templateId: String) {
        executeMkaUnitAction(
            action = { deleteTemplateUseCase.execute(templateId) },
            progressTitleResId = R.string.mkb_templates_delete_template,
            isDeletion = true
        )
    }

    /**
     * Runs the action on the injected dispatcher, which is why state changes use postValue. It
     * posts InProgress with the given title, then posts Success or Error carrying isDeletion. Any
     * failure that is not an MkaError is wrapped as MkaError.Unknown. Both outcomes fire
     * navigateToStatusEvent. With ignoreResult the action's result, including any failure, is
     * discarded.
     */
    private fun executeMkaUnitAction(
        action: suspend () -> Result<DataResponse<Unit>>,
        @StringRes progressTitleResId: Int,
        isDeletion: Boolean = false,
        ignoreResult: Boolean = false
    ) {
        viewModelScope.launch(dispatcher) {
            if (ignoreResult) {
                action()
                return@launch
            }
            _viewState.postValue(MkaViewState.InProgress(progressTitleResId))
            val result = action()
            result.fold(
                onSuccess = {
                    _viewState.postValue(MkaViewState.Success(isDeletion))
                    _navigateToStatusEvent.call()
                },
                onFailure = {
                    val error = it as? MkaError ?: MkaError.Unknown(cause = it)
                    _viewState.postValue(MkaViewState.Error(isDeletion, error))
                    _navigateToStatusEvent.call()
                }
            )
        }
    }

    /**
     * Suspends in the caller's coroutine rather than launching one, so the caller continues only
     * after the action finishes. It posts the same progress and result states with isDeletion
     * false, but it never navigates; navigation is left to the caller.
     */
    private suspend fun executeBlockingMkaUnitAction(
        action: suspend () -> Result<DataResponse<Unit>>,
        @StringRes progressTitleResId: Int
    ) {
        _viewState.postValue(MkaViewState.InProgress(progressTitleResId))
        val result = action()
        result.fold(
            onSuccess = {
                _viewState.postValue(MkaViewState.Success(false))
            },
            onFailure = {
                val error = it as? MkaError ?: MkaError.Unknown(cause = it)
                _viewState.postValue(MkaViewState.Error(false, error))
            }
        )
    }

    /**
     * Reads the current data when the coroutine starts and stops if none is present.
     */
    private fun executeTransfer(fragment: Fragment) {
        viewModelScope.launch {
            val transferData = transferData.value ?: return@launch
            val result = bankingTransferService.executeTransfer(fragment, userIntention, transferData)
            handleTransferResult(fragment, result, transferData)
        }
    }

    /**
     * Tags the result as ADD_WHITELIST_ENTRY before it is handled, so observers of transferResult
     * can tell it apart from a plain transfer.
     */
    fun executeAddWhitelistEntry(fragment: Fragment) {
        viewModelScope.launch {
            val transferData = transferData.value ?: return@launch
            val result = bankingTransferService.executeAddWhitelistEntry(fragment, userIntention, transferData)
            result.transferAction = BankingTransferService.TransferAction.ADD_WHITELIST_ENTRY
            handleTransferResult(fragment, result, transferData)
        }
    }

    /**
     * Same flow as executeTransfer, but it passes the edit or delete action on to the service.
     */
    private fun editOrDeleteTransferService(fragment: Fragment, transferAction: BankingTransferService.TransferAction) {
        viewModelScope.launch {
            val transferData = transferData.value ?: return@launch
            val result = bankingTransferService.executeTransfer(fragment, userIntention, transferData, transferAction)
            handleTransferResult(fragment, result, transferData)
        }
    }

    /**
     * A Migrated result only shows a hint bottom sheet and returns. It leaves transferResult
     * unchanged and does not navigate.
     */
    private suspend fun handleTransferResult(fragment: Fragment, result: BankingTransferService.TransferResult, transferData: SharedBankTransferData) {
        if (result is BankingTransferService.TransferResult.Migrated) {
            errorHandler.postPresentation(ErrorBottomSheetPresentation(
                titleRes = R.string.mkb_hint,
                message = resourceProvider.getString(R.string.nbf_transaction_transfer_migrated_text)
            ))
            return
        }
        _transferResult.postValue(result)
        if (result is BankingTransferService.TransferResult.Success) {
            // After a successful transfer, the sender account is looked up in the local accounts
            // by matching id. If it is missing, the service refreshes that account. Otherwise
            // contracts and turnovers are refreshed under a progress state. Both paths emit the
            // turnover reload signal. Because this step is awaited, navigation below happens only
            // after the refresh returns.
            if (userIntention.isTransfer) {
                val accounts = getAccountsLocalUseCase.execute()
                val senderAccount = accounts.find { it.matchingAccountId == result.account.matchingAccountId }
                if (senderAccount == null) {
                    bankingTransferService.executeRefreshAccount(fragment, result.account.matchingAccountId)
                    reloadTurnoversSignal.emit()
                } else {
                    // The action always returns success, so viewState ends as Success(false) once
                    // the refresh calls return.
                    executeBlockingMkaUnitAction(
                        action = {
                            refreshContractsUseCase.execute()
                            refreshTurnoversByFeatureUseCase.execute(senderAccount, false, checkIfRefreshIsNecessary = true)
                            reloadTurnoversSignal.emit()
                            Result.success(DataResponse(Unit))
                        },
                        progressTitleResId = R.string.hybrid_turnover_list_progress_dialog
                    )
                }
            }
            // For data that came from the imported capture SDK, a transfer summary is sent back to
            // it and its capture is released. The reported amount is always in EUR.
            if (transferData.fromGini) {
                // A missing transfer amount becomes Amount.EMPTY, and missing text fields are sent
                // as empty strings.
                val amount = transferData.transferAmountValue?.value?.toBigDecimal()
                    ?.let { net.melviren.android.capture.Amount(it, AmountCurrency.EUR) }
                    ?: net.melviren.android.capture.Amount.EMPTY
                GiniBank.sendTransferSummary(
                    transferData.recipientNameValue?.value ?: "",
                    transferData.transferReferenceValue?.value ?: "",
                    transferData.transferReferenceValue?.value ?: "",
                    transferData.recipientIbanValue?.value ?: "",
                    transferData.recipientBicValue?.value ?: "",
                    amount
                )
                // requireContext throws if the fragment is no longer attached.
                GiniBank.releaseCapture(fragment.requireContext())
            }
        }
        // Navigation happens only for final results; WaitingForExecution and Cancelled leave the
        // current screen in place.
        if (result !is BankingTransferService.TransferResult.WaitingForExecution &&
            result !is BankingTransferService.TransferResult.Cancelled) {

            // Check for banking limit error and navigate to limit adjustment if detected
            val accountId = transferData.accountIdValue?.value?.toLongOrNull()

            // Limit adjustment is chosen only when all four checks hold. Example: account id
            // "12345" parses to 12345L and is posted if the other checks pass; an id that does not
            // parse gives null, so the status screen is shown instead.
            if (accountId != null
                && isLimitAdjustmentSupportedForIban()
                && result is BankingTransferService.TransferResult.BankingError
                && isBankingLimitError(result)) {
                _navigateToLimitAdjustmentStatusEvent.postValue(accountId)
            } else {
                _navigateToStatusEvent.call()
            }
        }
    }

    /**
     * Returns false when there is no sender IBAN; otherwise the HbciUtils check on that IBAN
     * decides.
     */
    private fun isLimitAdjustmentSupportedForIban(): Boolean {
        val iban = transferData.value?.senderIbanValue?.value ?: return false
        return HbciUtils.isSparkassenIban(iban)
    }

    /**
     * Uses substring matching: a result counts as a limit error if any of its messages contains
     * any listed entry.
     */
    private fun isBankingLimitError(result: BankingTransferService.TransferResult): Boolean {
        val limitErrorCodes = setOf(
            "MDC17760200100",
            "MDC17760200103",
            "Überschreitung des temporären ZV-Tageslimits",
            "Überschreitung des vereinbarten ZV-Tageslimits"
        )
        return result.messages.any { message ->
            limitErrorCodes.any { code -> message.contains(code) }
        }
    }

    /**
     * When a discount is set, the reference is replaced with the text built by the reference
     * service before the action is dispatched. If the service returns null, the reference is left
     * as it is.
     */
    fun submitAction(fragment: Fragment, saveToTemplates: Boolean = false) {
        val transferData = transferData.value ?: return
        if (transferData.discountValue != null) {
            val createdTransferReferenceValue = referenceCreationService.createReferenceWithDiscountText(transferData)
            if (createdTransferReferenceValue != null) {
                update {
                    it.copy(transferReferenceValue = TransferReferenceValue(createdTransferReferenceValue))
                }
            }
        }
        when (userIntention) {
            UserIntention.CreateTemplate -> sendTemplate(transferData.toSendTemplateRequest())
            UserIntention.EditTemplate -> updateTemplate(transferData.toUpdateTemplateRequest())
            UserIntention.EditStandingOrder -> editOrDeleteTransferService(fragment, BankingTransferService.TransferAction.EDIT_STANDING_ORDER)
            UserIntention.EditScheduledTransfer -> editOrDeleteTransferService(fragment, BankingTransferService.TransferAction.EDIT_SCHEDULED_TRANSFER)
            else -> {
                // The template copy is sent with its id cleared. Its outcome is ignored, and it
                // runs alongside the transfer rather than before it.
                if (saveToTemplates) {
                    sendTemplate(transferData.toSendTemplateRequest().copy(id = null), ignoreResult = true)
                }
                executeTransfer(fragment)
            }
        }
    }

    /**
     * Needs an initial data id, so it acts only on existing items. It deletes the standing order,
     * template or scheduled transfer; every other intention does nothing.
     */
    fun submitSecondaryAction(fragment: Fragment) {
        val transferData = _transferData.value ?: return
        val initialDataId = transferData.initialDataId?.value ?: return
        when (userIntention) {
            UserIntention.EditStandingOrder -> editOrDeleteTransferService(fragment, BankingTransferService.TransferAction.DELETE_STANDING_ORDER)
            UserIntention.EditTemplate -> deleteTemplate(initialDataId)
            UserIntention.EditScheduledTransfer -> editOrDeleteTransferService(fragment, BankingTransferService.TransferAction.DELETE_SCHEDULED_TRANSFER)
            else -> Unit
        }
    }

    /**
     * None is the initial state. InProgress carries the progress dialog title. Success and Error
     * carry isDeletion so the UI can tell a deletion from a save.
     */
    sealed class MkaViewState {
        class Success constructor(val isDeletion: Boolean) : MkaViewState()
        class Error constructor(val isDeletion: Boolean, val error: MkaError) : MkaViewState()
        class InProgress constructor(@StringRes val titleResId: Int) : MkaViewState()
        object None : MkaViewState()
    }
}
