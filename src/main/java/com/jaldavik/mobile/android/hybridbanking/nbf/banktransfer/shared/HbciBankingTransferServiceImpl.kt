/*
 * Turns shared bank-transfer form data into HBCI transaction-task calls and maps each task's
 * completion callback back to a suspend result. requireBankingTransferData checks the form and
 * converts it to BankingTransferData. executeTransfer then picks a task method from the user
 * intention, and for edits or deletes also from the transfer action. Each such path installs a
 * fresh HbciTransactionTaskManagerTransfer as the global task instance and builds a TransferData,
 * TAN dialog fields and a UI helper, whose callback resumes the waiting coroutine exactly once.
 * executeRefreshAccount reuses the globally installed task to refresh one account and ignores any
 * failure.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import android.os.Build
import android.os.Message

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.jaldavik.hbci.model.SepaDescriptorHelper
import com.jaldavik.mobile.android.base.interfaces.HbciCallback
import com.jaldavik.mobile.android.base.lib.StringFormatUtils
import com.jaldavik.mobile.android.base.lib.UIBaseUtils
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.extensions.toSimpleDate
import com.jaldavik.smob.android.lib.SepaUtils
import com.jaldavik.smob.android.mkabridge.MatchingAccountId
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.model.TanDialogFields
import com.jaldavik.smob.android.model.TransferData
import com.jaldavik.smob.android.transfer.core.TransferCoreHkcde
import com.jaldavik.smob.decoupled.DecoupledState
import com.jaldavik.smob.decoupled.DecoupledStateHandlerImpl

import java.util.Calendar

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * Keeps no per-call state of its own: each operation builds a new task, helper and TransferData,
 * dataManager supplies the loaded accounts and transferCore supplies the execution-day helper.
 */
class HbciBankingTransferServiceImpl(
    private val dataManager: DataManager,
    private val transferCore: TransferCoreHkcde,
) : BankingTransferService {
    /**
     * Sender IBAN, recipient IBAN and amount are required, and each missing one yields a failure
     * whose message becomes the InputError text; optional fields fall back to empty strings.
     */
    private fun requireBankingTransferData(
        userIntention: UserIntention,
        transferData: SharedBankTransferData,
    ): Result<BankingTransferService.BankingTransferData> {
        val senderIban =
            transferData.senderIbanValue?.value
                ?: return Result.failure(Exception("Can not create a transfer without a specified SenderIban"))

        // A missing or empty recipient name becomes "0,0", the same text as RECEIVER_FALLBACK, so
        // later steps never receive an empty name.
        val recipientName = transferData.recipientNameValue?.value?.takeIf { it.isNotEmpty() } ?: "0,0"

        val recipientIban =
            transferData.recipientIbanValue?.value
                ?: return Result.failure(Exception("Can not create a transfer without a specified RecipientIban"))

        // An absent BIC stays empty; createTanDialogFields then omits the BIC row, and
        // getTransferData may still copy the empty value as bank code.
        val recipientBic = transferData.recipientBicValue?.value ?: ""

        // The amount travels on as the string produced by format(false), both into TransferData
        // and into the TAN dialog.
        val amount =
            transferData.transferAmountValue?.value?.format(false)
                ?: return Result.failure(Exception("Can not create a transfer without a specified Amount"))

        // Only a Scheduled choice gives a date here; for RealTime or any other choice it stays
        // null, which later selects the immediate or instant path.
        val transferDate = (transferData.chosenTransferDate as? ChosenTransferDate.Scheduled)?.date

        // Example: a RealTime choice gives a null date and true here, so executeHKIPZ runs later,
        // while a Scheduled choice gives a date and false, so executeHKCSE runs.
        val instantPayment = transferData.chosenTransferDate is ChosenTransferDate.RealTime

        val purpose = transferData.transferReferenceValue?.value ?: ""

        val bankingTransferData =
            BankingTransferService.BankingTransferData(
                userIntention = userIntention,
                senderIban = senderIban,
                recipientName = recipientName,
                recipientIban = recipientIban,
                recipientBic = recipientBic,
                amount = amount,
                purpose = purpose,
                transferDate = transferDate,
                isInstantPayment = instantPayment,
                transferId = transferData.initialDataId?.value ?: "",
                sepaDescriptor = transferData.initialDescriptor?.value ?: "",
                sepaPainMessage = transferData.initialPainMessage?.value ?: "",
            )

        (transferData.chosenTransferDate as? ChosenTransferDate.StandingOrder)?.let {
            // A standing order gets no date from the Scheduled cast above, so its first date, end
            // date and cycle are set after construction; getTransferData later turns them into
            // Calendar values, a time unit and a cycle.
            bankingTransferData.endDate = it.last
            bankingTransferData.transferDate = it.first
            bankingTransferData.cycle = it.cycle
        }
        return Result.success(bankingTransferData)
    }

    /**
     * A validation failure returns InputError without contacting the bank; otherwise the intention
     * picks the task path, and both edit intentions share one path where transferAction decides
     * between edit and delete.
     */
    override suspend fun executeTransfer(
        fragment: Fragment,
        userIntention: UserIntention,
        bankTransferData: SharedBankTransferData,
        transferAction: BankingTransferService.TransferAction,
    ): BankingTransferService.TransferResult {
        val data = requireBankingTransferData(userIntention, bankTransferData)
        // Result is always either success or failure, so the trailing else branch only completes
        // the when.
        return when {
            data.isSuccess -> {
                val transfer = data.getOrThrow()
                when (transfer.userIntention) {
                    UserIntention.BankTransfer -> executeStandardOrScheduledOrInstantTransfer(fragment, transfer)
                    UserIntention.InternalTransfer -> executeInternalTransfer(fragment, transfer)
                    UserIntention.EditScheduledTransfer -> editOrDeleteTransferData(fragment, transfer, transferAction)
                    UserIntention.EditStandingOrder -> editOrDeleteTransferData(fragment, transfer, transferAction)
                    UserIntention.CreateStandingOrder -> executeNewStandingOrder(fragment, transfer)
                    else -> BankingTransferService.TransferResult.Cancelled
                }
            }

            // The !! calls hold because every failure built in requireBankingTransferData carries
            // a message.
            data.isFailure -> BankingTransferService.TransferResult.InputError(data.exceptionOrNull()!!.message!!)
            else -> BankingTransferService.TransferResult.Cancelled
        }
    }

    /**
     * Sends the data through executeHKPWE with the same task setup as the transfer paths, so its
     * result comes from the same callback mapping in getUiHelper.
     */
    override suspend fun executeAddWhitelistEntry(
        fragment: Fragment,
        userIntention: UserIntention,
        data: SharedBankTransferData,
    ): BankingTransferService.TransferResult {
        val transferData = requireBankingTransferData(userIntention, data)
        return when {
            transferData.isSuccess -> {
                val transfer = transferData.getOrThrow()
                suspendCoroutine { continuation ->
                    val account = getSenderAccount(transfer)
                    // The callback reads hbciRueckmeldung from this same task object, so each
                    // operation's result reflects only the feedback of its own task.
                    val activeTask = HbciTransactionTaskManagerTransfer()
                    // The task is installed as the global instance before it executes;
                    // executeRefreshAccount later obtains whichever task was installed last
                    // through getInstance.
                    HbciTransactionTaskManager.setInstance(activeTask)
                    // Only the helper's callback resumes this continuation, so the suspend call
                    // returns when the task reports completion.
                    val uiHelper = getUiHelper(continuation, activeTask, account, fragment)
                    val hbciTransferData = getTransferData(account, transfer)
                    val tanData = createTanDialogFields(fragment, account, transfer)
                    activeTask.executeHKPWE(
                        uiHelper,
                        account,
                        hbciTransferData,
                        tanData,
                        fragment.requireContext(),
                    )
                }
            }

            transferData.isFailure -> BankingTransferService.TransferResult.InputError(
                transferData.exceptionOrNull()!!.message!!,
            )

            else -> BankingTransferService.TransferResult.Cancelled
        }
    }

    /**
     * Creates a standing order through executeHKCDE; the first date, end date, time unit and cycle
     * copied in getTransferData are sent with it.
     */
    private suspend fun executeNewStandingOrder(
        fragment: Fragment,
        transfer: BankingTransferService.BankingTransferData,
    ): BankingTransferService.TransferResult =
        suspendCoroutine { continuation ->
            val account = getSenderAccount(transfer)
            val activeTask = HbciTransactionTaskManagerTransfer()
            HbciTransactionTaskManager.setInstance(activeTask)
            val uiHelper = getUiHelper(continuation, activeTask, account, fragment)
            val transferData = getTransferData(account, transfer)
            val tanData = createTanDialogFields(fragment, account, transfer)
            activeTask.executeHKCDE(uiHelper, account, transferData, tanData, fragment.requireContext())
        }

    /**
     * Same setup as the other paths, but the order is submitted through executeHKCUM.
     */
    private suspend fun executeInternalTransfer(
        fragment: Fragment,
        transfer: BankingTransferService.BankingTransferData,
    ): BankingTransferService.TransferResult =
        suspendCoroutine { continuation ->
            val account = getSenderAccount(transfer)
            val activeTask = HbciTransactionTaskManagerTransfer()
            HbciTransactionTaskManager.setInstance(activeTask)
            val uiHelper = getUiHelper(continuation, activeTask, account, fragment)
            val transferData = getTransferData(account, transfer)
            val tanData = createTanDialogFields(fragment, account, transfer)
            activeTask.executeHKCUM(uiHelper, account, transferData, tanData, fragment.requireContext())
        }

    /**
     * Picks the task by priority: the instant flag wins, then a present execution date, otherwise
     * an immediate standard transfer via executeHKCSS.
     */
    private suspend fun executeStandardOrScheduledOrInstantTransfer(
        fragment: Fragment,
        transfer: BankingTransferService.BankingTransferData,
    ): BankingTransferService.TransferResult =
        suspendCoroutine { continuation ->
            val account = getSenderAccount(transfer)
            val activeTask = HbciTransactionTaskManagerTransfer()
            HbciTransactionTaskManager.setInstance(activeTask)
            val uiHelper = getUiHelper(continuation, activeTask, account, fragment)
            val transferData = getTransferData(account, transfer)
            val tanData = createTanDialogFields(fragment, account, transfer)
            when {
                transfer.isInstantPayment ->
                    activeTask.executeHKIPZ(uiHelper, account, transferData, tanData, fragment.requireContext())

                // A non-null date is set only by a Scheduled or StandingOrder choice in
                // requireBankingTransferData, and here it selects executeHKCSE.
                transfer.transferDate != null ->
                    activeTask.executeHKCSE(uiHelper, account, transferData, tanData, fragment.requireContext())

                else ->
                    activeTask.executeHKCSS(uiHelper, account, transferData, tanData, fragment.requireContext())
            }
        }

    /**
     * Edits or deletes an existing scheduled transfer or standing order, with the task call chosen
     * by transferAction rather than by the intention.
     */
    private suspend fun editOrDeleteTransferData(
        fragment: Fragment,
        transfer: BankingTransferService.BankingTransferData,
        transferAction: BankingTransferService.TransferAction,
    ): BankingTransferService.TransferResult =
        suspendCoroutine { continuation ->
            val account = getSenderAccount(transfer)
            val activeTask = HbciTransactionTaskManagerTransfer()
            HbciTransactionTaskManager.setInstance(activeTask)
            val uiHelper = getUiHelper(continuation, activeTask, account, fragment)
            val transferData = getTransferData(account, transfer)
            val tanData = createTanDialogFields(fragment, account, transfer)
            when (transferAction) {
                BankingTransferService.TransferAction.EDIT_SCHEDULED_TRANSFER ->
                    activeTask.executeHKCSA(uiHelper, account, transferData, tanData, fragment.requireContext())

                BankingTransferService.TransferAction.EDIT_STANDING_ORDER ->
                    activeTask.executeHKCDN(uiHelper, account, transferData, tanData, fragment.requireContext())

                BankingTransferService.TransferAction.DELETE_SCHEDULED_TRANSFER ->
                    activeTask.executeHKCSL(uiHelper, account, transferData, tanData, fragment.requireContext())

                BankingTransferService.TransferAction.DELETE_STANDING_ORDER ->
                    activeTask.executeHKCDL(uiHelper, account, transferData, tanData, fragment.requireContext())

                // These actions send nothing to the bank and resume at once with Cancelled.
                BankingTransferService.TransferAction.ADD_WHITELIST_ENTRY,
                BankingTransferService.TransferAction.NONE,
                -> continuation.resume(BankingTransferService.TransferResult.Cancelled)

                else -> {}
            }
        }

    /**
     * Matches the sender by IBAN among the loaded accounts; first throws when no account has that
     * IBAN.
     */
    private fun getSenderAccount(data: BankingTransferService.BankingTransferData): Konto =
        dataManager.konten.first { it.iban == data.senderIban }

    /**
     * Sender fields come from the account; recipient, amount and purpose come from the form; dates
     * become Calendars; and the execution day comes from transferCore's helper.
     */
    private fun getTransferData(
        senderAccount: Konto,
        berliozTransferData: BankingTransferService.BankingTransferData,
    ): TransferData {
        val hbciTransactionTaskData = TransferData()
        hbciTransactionTaskData.idTransferType = berliozTransferData.userIntention.toHBCIType()
        hbciTransactionTaskData.idAccount = senderAccount.id
        hbciTransactionTaskData.senderAccName = senderAccount.accountName
        hbciTransactionTaskData.senderAccNumber = senderAccount.accountNumber
        hbciTransactionTaskData.receiver = berliozTransferData.recipientName
        hbciTransactionTaskData.accNumber = berliozTransferData.recipientIban
        // The BIC is copied as bank code only when both IBAN-only checks fail. The first check
        // holds when the user exists, the recipient IBAN starts like a national IBAN and the
        // descriptor helper reports IBAN-only support; the second holds when
        // SepaUtils.isIbanOnlySupported accepts the user and IBAN. The user may be null here,
        // because let is called without a safe call.
        senderAccount.account?.aktuellerBenutzer.let {
            if (!(
                    (it != null && SepaUtils.startsLikeNationalIban(berliozTransferData.recipientIban)) &&
                        SepaDescriptorHelper.isIbanOnlySupported(it)
                ) &&
                !SepaUtils.isIbanOnlySupported(it, berliozTransferData.recipientIban)
            ) {
                hbciTransactionTaskData.bankCode = berliozTransferData.recipientBic
            }
        }
        hbciTransactionTaskData.setAmount(berliozTransferData.amount) // Betrag
        hbciTransactionTaskData.purposeLines = berliozTransferData.purpose // Verwendungszweck
        // Every transfer built here is marked as SEPA, whatever the intention.
        hbciTransactionTaskData.setIsSepaTransfer(true)
        // Execution dates become Calendars at the start of the day in the device's time zone,
        // through toEpochMilli.
        berliozTransferData.transferDate?.let {
            hbciTransactionTaskData.firstExecDate =
                Calendar.getInstance().apply {
                    timeInMillis = it.toEpochMilli()
                }
        }
        hbciTransactionTaskData.instantPayment = berliozTransferData.isInstantPayment
        berliozTransferData.endDate?.let {
            hbciTransactionTaskData.lastExecDate =
                Calendar.getInstance().apply {
                    timeInMillis = it.toEpochMilli()
                }
        }
        // Time unit and cycle are set only when a standing-order cycle exists; otherwise
        // TransferData keeps its own defaults.
        berliozTransferData.cycle?.let {
            hbciTransactionTaskData.timeUnit = it.timeunit
            hbciTransactionTaskData.cycle = it.cycle
        }
        // onKontoChange is called with the freshly looked-up account before transferHelper is
        // read; when getKonto finds no account, or the helper returns null, the execution day
        // becomes -1.
        hbciTransactionTaskData.ausfuehrungstag =
            dataManager.getKonto(senderAccount.id)?.let {
                transferCore.onKontoChange(it)
                transferCore.transferHelper
            }?.getAusfuehrungstag(
                berliozTransferData.transferDate?.toSimpleDate(),
                berliozTransferData.cycle?.timeunit,
            ) ?: -1

        // sepa specific data
        hbciTransactionTaskData.transferId = berliozTransferData.transferId
        // Identifier, descriptor and pain message are empty strings when the form carried no
        // initial values.
        hbciTransactionTaskData.sepaDescriptor = berliozTransferData.sepaDescriptor
        hbciTransactionTaskData.sepaPainMessage = berliozTransferData.sepaPainMessage
        return hbciTransactionTaskData
    }

    /**
     * Uses the start of that day in the device's default zone, so the same date gives different
     * epoch values on devices set to different zones.
     */
    private fun LocalDate.toEpochMilli(): Long =
        atStartOfDay(ZoneId.systemDefault())
            .toInstant().toEpochMilli()

    /**
     * The wrapped callback turns the task's completion message into a single resume of the
     * continuation; a second resume would throw, which is why the Migrated branch returns right
     * after resuming.
     */
    private fun getUiHelper(
        continuation: Continuation<BankingTransferService.TransferResult>,
        activeTask: HbciTransactionTaskManagerTransfer,
        senderAccount: Konto,
        fragment: Fragment,
    ): HbciTransactionTaskUiHelperImpl {
        val hbciCallback =
            object : HbciCallback {
                override fun getActivity(): FragmentActivity = fragment.requireActivity()

                override fun onHbciPostExecute(
                    requestId: Int,
                    msg: Message?,
                ) {
                    // A pending decoupled release is reported as WaitingForExecution, and the
                    // shared decoupled state is reset to NotInitialized before resuming.
                    if (DecoupledStateHandlerImpl.currentState == DecoupledState.ReleasePending) {
                        // decoupled release is still pending
                        DecoupledStateHandlerImpl.currentState = DecoupledState.NotInitialized
                        continuation.resume(BankingTransferService.TransferResult.WaitingForExecution)
                    } else {
                        // API level 33 and above use the typed getSerializable overload, older
                        // levels use the deprecated one with a cast; a missing message, bundle or
                        // value of another type yields null.
                        val transferData =
                            msg?.data?.let {
                                if (Build.VERSION.SDK_INT >= 33) {
                                    it.getSerializable("transfer_data", TransferData::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    it.getSerializable("transfer_data") as? TransferData
                                }
                            } as? TransferData
                        val hbciRueckmeldungenMap = activeTask.hbciRueckmeldung ?: mapOf()
                        // Flattens every bank feedback list into strings of the form "code - text"
                        // for Success and BankingError; a null feedback map gives an empty list.
                        val hbciListeReturnValues =
                            hbciRueckmeldungenMap
                                .flatMap { it.value.map { value -> "${value.code} - ${value.text}" } }

                        // Results are mapped only for HBCI_DEFAULT_REQUEST_ID, the id this helper
                        // is created with, together with a non-null message.
                        if (requestId == HBCI_DEFAULT_REQUEST_ID && msg != null) {
                            val hbciRueckmeldungenMap = activeTask.hbciRueckmeldung ?: mapOf()
                            // Any feedback entry with code 9958, in any list, yields Migrated
                            // before the error id is read.
                            val isMigrated =
                                hbciRueckmeldungenMap.values.any { value ->
                                    value.any { it.code == 9958 }
                                }
                            if (isMigrated) {
                                continuation.resume(BankingTransferService.TransferResult.Migrated)
                                return
                            }
                            // The error id selects the outcome; for HTTP, limit and unmatched
                            // errors the same id is also passed to getString to build the message
                            // text.
                            when (val msgHbciErrorId = msg.data.getInt("MSG_ERROR_ID")) {
                                // Success carries the sender account, the instant payment id from
                                // the returned TransferData (null when none was returned) and the
                                // feedback strings.
                                HbciTransactionTaskManager.MSG_HBCI_OK -> {
                                    continuation.resume(
                                        BankingTransferService.TransferResult.Success(
                                            senderAccount,
                                            transferData?.instantPaymentId,
                                            hbciListeReturnValues,
                                        ),
                                    )
                                }

                                // A bank-side error reports the flattened feedback lines rather
                                // than a resource text.
                                HbciTransactionTaskManager.MSG_HBCI_ERROR -> {
                                    continuation.resume(
                                        BankingTransferService.TransferResult.BankingError(hbciListeReturnValues),
                                    )
                                }

                                HbciTransactionTaskManager.MSG_HTTP_ERROR -> {
                                    continuation.resume(
                                        BankingTransferService.TransferResult.ConnectionError(
                                            fragment.requireContext().getString(msgHbciErrorId),
                                        ),
                                    )
                                }

                                HbciTransactionTaskManager.MSG_HBCI_CANCEL -> {
                                    continuation.resume(BankingTransferService.TransferResult.Cancelled)
                                }

                                // Limit errors put the resource text for the id into a
                                // single-element list.
                                HbciTransactionTaskManager.MSG_HBCI_LIMIT_ERROR -> {
                                    continuation.resume(
                                        BankingTransferService.TransferResult.BankingError(
                                            listOf(fragment.requireContext().getString(msgHbciErrorId)),
                                        ),
                                    )
                                }

                                else -> {
                                    // An id that is not a valid string resource makes getString
                                    // throw; runCatching turns that into an empty error list.
                                    continuation.resume(
                                        BankingTransferService.TransferResult.BankingError(
                                            listOfNotNull(
                                                runCatching { fragment.requireContext().getString(msgHbciErrorId) }
                                                    .getOrNull(),
                                            ),
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        // Request id and PIN prompt text are the same for every transfer operation.
        return HbciTransactionTaskUiHelperImpl.create(
            hbciCallback,
            HBCI_DEFAULT_REQUEST_ID,
            senderAccount,
            fragment.requireContext().getString(R.string.pin_eingabe_ueberweisung),
        )
    }

    /**
     * Each dialog row pairs a label resource with a value and a key.
     */
    private fun createTanDialogFields(
        fragment: Fragment,
        senderAccount: Konto,
        transferData: BankingTransferService.BankingTransferData,
    ): TanDialogFields =
        TanDialogFields().apply {
            // No order-type row is added when the type has no description.
            val orderType = transferData.userIntention.toHBCIType().getDescription(fragment.requireContext())
            orderType?.let { addField(R.string.ueberweisung_auftragsart, it, "order_type") }

            // The sender row joins the account name and the masked account number with a line
            // break.
            addField(
                R.string.ueberweisung_auftraggeber_dp,
                senderAccount.accountName + "\n" + UIBaseUtils.maskAccountNumber(senderAccount.accountNumber),
                "source_name",
            )
            addField(
                R.string.ueberweisung_empfaenger,
                transferData.recipientName,
                "receiver_name",
            )
            addField(
                R.string.ueberweisung_empfaengerkonto_blz,
                transferData.recipientIban,
                "receiver_iban",
            )
            // An empty BIC or an empty purpose is left out rather than shown as a blank row.
            if (transferData.recipientBic.isNotEmpty()) {
                addField(R.string.bic, transferData.recipientBic, "receiver_bic")
            }
            // Shows the same amount string that was passed to TransferData, formatted for display.
            addField(
                R.string.ueberweisung_betrag,
                StringFormatUtils.formatAmount(transferData.amount),
                "amount_value",
            )
            if (transferData.purpose.isNotEmpty()) {
                addField(R.string.ueberweisung_verwendungszweck, transferData.purpose, "purpose")
            }
        }

    /**
     * Refreshes a single account found by its matching id; runCatching swallows any failure,
     * including an unknown id, so the caller always returns normally.
     */
    override suspend fun executeRefreshAccount(
        fragment: Fragment,
        id: MatchingAccountId,
    ) {
        // failures of the refresh are ignored
        runCatching {
            suspendCoroutine<Unit> { continuation ->
                val account =
                    dataManager.konten.firstOrNull { it.matchingAccountId == id }
                if (account == null) {
                    // An unknown id resumes with an exception, which the surrounding runCatching
                    // then discards.
                    continuation.resumeWithException(Exception("Account $id could not be found"))
                } else {
                    // Runs on the task currently installed as the global instance rather than on a
                    // new one.
                    HbciTransactionTaskManager
                        .getInstance()
                        .executeRefreshSingleAccount(
                            HbciTransactionTaskUiHelperImpl.create(
                                object : HbciCallback {
                                    override fun getActivity(): FragmentActivity = fragment.requireActivity()

                                    override fun onHbciPostExecute(
                                        requestId: Int,
                                        msg: Message?,
                                    ) {
                                        // Every completion resumes with Unit, whatever the request
                                        // id or message, so the refresh outcome is not inspected.
                                        continuation.resume(Unit)
                                    }
                                },
                                HBCI_DEFAULT_REQUEST_ID,
                                account,
                                fragment.getString(R.string.pin_eingeben_umsaetze),
                            ),
                            fragment.requireContext(),
                            true,
                        )
                }
            }
        }
    }

    companion object {
        /**
         * Each helper is created with this id, and the transfer callback maps results only when it
         * receives this id.
         */
        const val HBCI_DEFAULT_REQUEST_ID = 1
        const val RECEIVER_FALLBACK = "0,0"
    }
}
