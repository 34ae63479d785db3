/*
 * Declares the contract for running bank transfers, whitelist additions and account refreshes from
 * a Fragment, plus the data and result types these calls use. Callers pass a UserIntention and
 * SharedBankTransferData to a suspend call and branch on the sealed TransferResult it returns.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.shared

import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.smob.android.mkabridge.MatchingAccountId
import com.jaldavik.smob.android.model.CycleEntry
import com.jaldavik.smob.android.model.Konto
import org.threeten.bp.LocalDate

interface BankingTransferService {

    /**
     * transferDate, endDate and cycle are var, so they can be changed after construction while the
     * other fields stay fixed; endDate and cycle default to null, and amount is kept as a String.
     */
    data class BankingTransferData(val userIntention: UserIntention,
                                   val senderIban: String,
                                   val recipientName: String,
                                   val recipientIban: String,
                                   val recipientBic: String,
                                   val amount: String,
                                   val purpose: String,
                                   var transferDate: LocalDate?,
                                   val isInstantPayment: Boolean,
                                   val transferId: String,
                                   val sepaDescriptor: String,
                                   val sepaPainMessage: String,
                                   var endDate: LocalDate? = null,
                                   var cycle: CycleEntry? = null)

    enum class TransferAction {
        NONE,
        EDIT_SCHEDULED_TRANSFER,
        DELETE_SCHEDULED_TRANSFER,
        EDIT_STANDING_ORDER,
        DELETE_STANDING_ORDER,
        ADD_WHITELIST_ENTRY
    }

    /**
     * transferAction and messages are mutable. WaitingForExecution, Cancelled and Migrated are
     * singletons, so a value set on one of them is seen by every later use of that object.
     */
    sealed class TransferResult(var transferAction: TransferAction = TransferAction.NONE, var messages: List<String> = emptyList()) {
        object WaitingForExecution : TransferResult()
        object Cancelled : TransferResult()
        object Migrated : TransferResult()

        data class InputError(val errorMessage: String) : TransferResult()
        data class ConnectionError(val errorMessage: String) : TransferResult()
        /**
         * errors is private and handed to the base class, so callers read it through messages.
         */
        data class Success(val account: Konto, val instantPaymentId: String? = null, private val errors: List<String>) : TransferResult(messages = errors)
        data class BankingError(private val errors: List<String>) : TransferResult(messages = errors)
    }

    /**
     * When transferAction is omitted, it is NONE.
     */
    suspend fun executeTransfer(fragment: Fragment, userIntention: UserIntention, bankTransferData: SharedBankTransferData, transferAction: TransferAction = TransferAction.NONE): TransferResult
    suspend fun executeAddWhitelistEntry(fragment: Fragment, userIntention: UserIntention, data: SharedBankTransferData): TransferResult
    suspend fun executeRefreshAccount(fragment: Fragment, id: MatchingAccountId)

}
