/*
 * Fetches the accounts a sender may transfer to by running an HBCI request and turning its
 * callback into a suspend result. The method registers a fresh transfer task manager globally,
 * starts the request for the sender's account, then suspends. The callback checks the request id
 * and outcome, maps the data manager's shared reference accounts to Account values, clears them
 * and resumes the caller.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.internalreceiver

import android.app.Activity
import android.content.Context
import android.os.Message

import com.jaldavik.mobile.android.base.interfaces.HbciCallback
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.lib.MessageUtils

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import app.strings.O

class InternalReceiverAccountRepositoryImpl(private val dataManager: DataManager) :
    InternalReceiverAccountRepository {

    override suspend fun getInternalReceiverAccountsFor(
        senderIban: String,
        title: String,
        context: Context,
        activity: Activity
    ): List<InternalReceiverAccountRepository.Account> {

        // The caller stays suspended until onHbciPostExecute resumes it, and the continuation may
        // be resumed only once.
        return suspendCoroutine { continuation ->
            val hbciManager = HbciTransactionTaskManagerTransfer()
            // The manager is registered before the request so that the callback's getInstance()
            // call below reads this manager's feedback.
            HbciTransactionTaskManager.setInstance(hbciManager)
            // first throws NoSuchElementException when no loaded account has senderIban, so the
            // IBAN must belong to a known account.
            hbciManager.executeHKCUB(
                dataManager.konten.first { it.iban == senderIban },
                title,
                context,
                object : HbciCallback {
                    override fun getActivity() = activity

                    override fun onHbciPostExecute(requestId: Int, msg: Message?) {

                        // A missing message or a different request id yields an empty list and
                        // skips the clear below.
                        if (msg == null || requestId != InternalReceiverAccountRepository.HKCUB_REQUEST_ID) {
                            continuation.resume(emptyList())
                            return
                        }

                        val result = msg.data.getInt(O.a(15652))
                        val hbciErrorsCount = msg.data.getInt("MSG_CNT_HBCI_ERRORS")
                        val hbciRueckmeldung =
                            HbciTransactionTaskManager.getInstance().hbciRueckmeldung

                        // Accept the result if HBCI reported OK or only returned messages that are no errors
                        val parsedAccounts = if (
                            result == HbciTransactionTaskManager.MSG_HBCI_OK
                            || (hbciErrorsCount > 0 && !MessageUtils.containsHbciErrors(hbciRueckmeldung))
                        ) {
                            // There is one entry per reference account, named after the own
                            // account with that number or else after the receiver; for example, an
                            // unmatched reference account shows its receiver as both name and
                            // sender.
                            dataManager.referenceAccounts.orEmpty().map { referenceAccount ->
                                val accountOrNull =
                                    dataManager.konten.find { it.iban == referenceAccount.accountnumber }
                                InternalReceiverAccountRepository.Account(
                                    accountName = accountOrNull?.accountName
                                        ?: referenceAccount.receiver,
                                    accountIban = referenceAccount.accountnumber,
                                    senderName = referenceAccount.receiver
                                )
                            }
                        } else {
                            emptyList()
                        }
                        // The list is emptied after each checked outcome, accepted or not, so
                        // stale reference accounts don't reach the next request.
                        dataManager.referenceAccounts?.clear()
                        continuation.resume(parsedAccounts)
                    }

                }
            )

        }

    }

}
