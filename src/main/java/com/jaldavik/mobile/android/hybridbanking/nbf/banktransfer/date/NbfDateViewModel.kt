/*
 * Builds the state for a transfer date screen: updateViewData runs off the main thread, loads
 * lead-time limits and permissions for the sender account, corrects a scheduled date against a
 * validator built from those limits, and posts the mapped result to viewData. Instant payment
 * eligibility combines the account's "IPZ"/"IPC" permissions, a bank-level amount limit and, for
 * receiver IBANs starting with "DE", a service lookup. Other receivers get false at once, while an
 * Rx request may later set the mapper's override and post remapped data. A scheduled date can only
 * be checked after some call, this one or an earlier one, has passed an account id.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.date

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.Holiday
import com.jaldavik.mobile.android.base.sfchannel.service.SfcManager
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.AccountIdValue
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared.ChosenTransferDate
import com.jaldavik.mobile.android.mka.domain.utils.TransferExecutionDateValidator
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataService
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.transfer.core.TransferCoreHkcse

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.threeten.bp.Duration
import org.threeten.bp.Instant

class NbfDateViewModel(
    private val mapper: NbfDateMapper,
    private val transferCoreHkcse: TransferCoreHkcse,
    private val sfClock: SFClock,
    private val dataManager: DataManager,
    private val sfcManager: SfcManager,
    private val instantPaymentService: InstantPaymentDataService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Rebuilt on each updateViewData call that has an account id; as a lateinit, reading it before
     * the first such call throws.
     */
    private lateinit var dateValidator: TransferExecutionDateValidator
    /**
     * Passed unchanged into each mapper input, so callers set it before calling updateViewData.
     */
    var fromSummary: Boolean = false
    /**
     * Must be assigned before updateViewData runs, because every mapper input reads it.
     */
    lateinit var userIntention: UserIntention

    private val _viewData = MutableLiveData(NbfDateViewData())
    val viewData: LiveData<NbfDateViewData> = _viewData

    /**
     * Takes updated input and recomputes the view data in a coroutine
     */
    fun updateViewData(
        updatedTransferDate: ChosenTransferDate,
        accountIdValue: AccountIdValue? = null,
        receiverIban: String?,
        transferAmount: Amount?,
    ) {
        // Runs on dispatcher, IO by default, because the account lookup and transfer core calls
        // happen here; results reach observers through postValue.
        viewModelScope.launch(dispatcher) {
            // Null when no account id is given: the mapper then gets no transfer data, and the
            // validator left by the previous call is used.
            val updatedDateTransferData =
                accountIdValue?.let { getDateTransferDataFromHbci(it, receiverIban, transferAmount) }

            val dateIsValid: Boolean
            // Only Scheduled dates are checked; any other choice passes through unchanged with the
            // flag false.
            val updatedDate =
                if (updatedTransferDate is ChosenTransferDate.Scheduled) {
                    val newDate =
                        if (dateValidator.isValid(updatedTransferDate.date)) {
                            dateIsValid = false
                            updatedTransferDate.date
                        } else {
                            // True here means the chosen date was replaced, by the nearest valid
                            // date or by today if there is none; it feeds autoChosenDate.
                            dateIsValid = true
                            dateValidator.getNearestValidDate(updatedTransferDate.date) ?: sfClock.today
                        }
                    ChosenTransferDate.Scheduled(newDate)
                } else {
                    dateIsValid = false
                    updatedTransferDate
                }

            // The mapper output is copied so that autoChosenDate reflects whether the date was
            // replaced above.
            _viewData.postValue(
                mapper
                    .map(
                        NbfDateMapper.NbfDateMapperInput(
                            updatedTransferDate = updatedDate,
                            dateTransferData = updatedDateTransferData,
                            fromSummary = fromSummary,
                            userIntention = userIntention,
                        )
                    )
                    .copy(autoChosenDate = dateIsValid)
            )
        }
    }

    private fun getDateTransferDataFromHbci(
        accountIdValue: AccountIdValue,
        receiverIban: String?,
        transferAmount: Amount?,
    ): NbfDateTransferData {
        // The transfer core is told about the account before the lead-time values are read from
        // its transferHelper; keep this order.
        val senderAccount = dataManager.getKonto(accountIdValue.value.toLong())
        transferCoreHkcse.onKontoChange(senderAccount)

        val minLeadTime =
            Instant.ofEpochMilli(transferCoreHkcse.transferHelper.minVorlaufzeitFromBpd.dateInMiliseconds)
        val maxLeadTime =
            Instant.ofEpochMilli(transferCoreHkcse.transferHelper.maxVorlaufzeitFromBpd.dateInMiliseconds)

        // Kept in the field, so later calls without an account id still validate against this
        // account's limits.
        dateValidator =
            TransferExecutionDateValidator(
                Holiday(),
                sfClock,
                daysFromToday(minLeadTime),
                daysFromToday(maxLeadTime),
            )

        // Scheduled transfers need the "CSE" permission; a missing account yields false for both
        // flags.
        return NbfDateTransferData(
            scheduledTransferAllowed = senderAccount?.isGvAllowed("CSE") ?: false,
            instantTransferAllowed = senderAccount.isInstantPaymentSupported(receiverIban, transferAmount),
            minDate = minLeadTime,
            maxDate = maxLeadTime,
        )
    }

    /**
     * Whole days, truncated toward zero: an instant 36 hours ahead gives 1, and one 12 hours in
     * the past gives 0.
     */
    private fun daysFromToday(instant: Instant): Int = Duration.between(Instant.now(), instant).toDays().toInt()

    /**
     * Returns false for an unknown account, otherwise the same check that feeds the date data.
     */
    fun isInstantPaymentSupported(accountIdValue: AccountIdValue, receiverIban: String?, amount: Amount?): Boolean {
        val senderAccount =
            dataManager.getKonto(accountIdValue.value.toLong()) ?: return false

        return senderAccount.isInstantPaymentSupported(receiverIban, amount)
    }

    /**
     * Any null input gives false.
     */
    private fun Konto?.isInstantPaymentSupported(receiverIban: String?, amount: Amount?): Boolean {
        if (receiverIban == null || amount == null || this == null) {
            return false
        }

        // Check if account allows instant payment
        if (!isGvAllowed("IPZ", true) && !isGvAllowed("IPC", true)) {
            return false
        }

        // Check if amount doesn't exceed limit
        val currentAmount = BigDecimal.valueOf(amount.value)
            .movePointLeft(amount.decimalPlaces).toDouble()
        // The amount is shifted by its decimal places (value 12345 with 2 places becomes 123.45)
        // and compared with the limit of the asset found by characters 4 to 11 of the sender IBAN,
        // the bank code of a German IBAN; no asset or no limit skips the check.
        val asset = instantPaymentService.findAssetByBlz(iban.substring(4, 12))
        asset?.maxLimit?.let { maxLimit ->
            if (currentAmount > maxLimit) {
                return false
            }
        }

        // "DE" receivers are answered synchronously; for others false is returned now and the SFC
        // answer may update the screen later.
        return if (receiverIban.startsWith("DE")) {
            instantPaymentService.isInstantPaymentAvailable(receiverIban, currentAmount)
        } else {
            retrieveSFCInstantPaymentAllowanceAsync(receiverIban)
            false
        }
    }

    /**
     * Holds at most the one pending SFC request and is disposed in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    private fun retrieveSFCInstantPaymentAllowanceAsync(receiverIban: String) {
        // Dropping any pending request first means only the latest receiver's answer reaches the
        // mapper.
        compositeDisposable.clear()

        val observable = sfcManager
            .isInstantPaymentAllowed(receiverIban)
            .subscribeOn(Schedulers.io())

        compositeDisposable.add(
            observable.subscribe { allowedInstantPayment ->
                mapper.instantPaymentOverride = allowedInstantPayment
                // The new override is applied by remapping the mapper's existing state; a null
                // result posts nothing.
                mapper.remap()?.let { _viewData.postValue(it) }

                // The subscription removes itself after the first answer.
                compositeDisposable.clear()
            }
        )
    }

    /**
     * Passes both asset texts only when both are non-empty, otherwise two nulls; a missing account
     * or bank code returns without invoking the callback.
     */
    fun retrieveInstantPaymentInfo(
        accountId: AccountIdValue?,
        assetInfoCallback: (desc: String?, maxAmount: String?) -> Unit,
    ) {
        val senderAccount = accountId?.value?.let { dataManager.getKonto(it.toLong()) } ?: return
        val bankCodeNumber = senderAccount.bankCodeNumber ?: return
        val asset = instantPaymentService.findAssetByBlz(bankCodeNumber)
        val desc = asset?.functionName.orEmpty()
        val amount = asset?.chargeText.orEmpty()
        if (desc.isNotEmpty() && amount.isNotEmpty()) {
            assetInfoCallback(asset?.functionName, asset?.chargeText)
        } else {
            assetInfoCallback(null, null)
        }
    }
}
