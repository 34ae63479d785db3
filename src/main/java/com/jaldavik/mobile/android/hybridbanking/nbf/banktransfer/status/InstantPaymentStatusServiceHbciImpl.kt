/*
 * Turns an HBCI instant-payment status request into a suspending call. A new transfer task manager
 * is registered through setInstance and given the account's IPZ BPDs before the request runs. The
 * same instance is read afterwards for HBCI feedback and HTTP errors. The transaction callback
 * collects those messages, maps the SEPA order status to a result and resumes the coroutine.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status

import android.os.Message

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.jaldavik.hbci.model.InstantPaymentTransactionDetails
import com.jaldavik.hbci.model.SepaAuftragStatus
import com.jaldavik.hbci.transaction.SepaInstantPaymentStatusTransaction
import com.jaldavik.mobile.android.base.interfaces.HbciCallback
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer
import com.jaldavik.smob.android.lib.MessageUtils
import com.jaldavik.smob.android.model.Konto

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class InstantPaymentStatusServiceHbciImpl : InstantPaymentStatusService {

    override suspend fun retrieveInstantPaymentStatus(
        fragment: Fragment,
        account: Konto,
        instantPaymentId: String
    ): InstantPaymentStatusService.InstantPaymentStatus = suspendCoroutine { continuation ->
        val instance = HbciTransactionTaskManagerTransfer()
        // Done before addIPZBpdsForFi and the request, so both run with this instance set.
        HbciTransactionTaskManager.setInstance(instance)
        HbciTransactionTaskManagerTransfer.addIPZBpdsForFi(account)

        val callback = object : HbciCallback {
            override fun getActivity(): FragmentActivity = fragment.requireActivity()

            // Left empty because the result is delivered only through onTransactionDone below,
            // which is the only place the continuation is resumed.
            override fun onHbciPostExecute(requestId: Int, msg: Message) {}
        }

        instance.executeInstantPaymentStatusRequest(account, callback, REQUEST_HKIPS, instantPaymentId,
            object : SepaInstantPaymentStatusTransaction.SepaInstantPaymentStatusTransactionCallback {
                override fun onTransactionDone(instantPaymentTransactionDetails: InstantPaymentTransactionDetails) {
                    val informationMessages = mutableListOf<String>()
                    // Each non-empty error source adds one message. For example, HBCI feedback
                    // plus HTTP errors gives a two-item list, and neither gives an empty list.
                    instance.hbciRueckmeldung?.let {
                        if (it.isNotEmpty()) {
                            informationMessages.add(MessageUtils.getHbciErrorDialogMessage(it))
                        }
                    }
                    instance.httpErrors?.let {
                        if (it.isNotEmpty()) {
                            informationMessages.add(MessageUtils.getHttpErrorDialogMessage(fragment.requireContext()))
                        }
                    }

                    // Only AUFTRAG_AUSGEFUEHRT_GELD_FUER_ZAHLUNGSEMPFAENGER_VERFUEGBAR maps to
                    // Success, and only the two rejection or failure statuses map to Error. Every
                    // other status yields WaitingForExecution and drops the collected messages.
                    // This implementation never returns Disabled.
                    when (instantPaymentTransactionDetails.sepaAuftragStatus) {
                        SepaAuftragStatus.AUFTRAG_AUSGEFUEHRT_GELD_FUER_ZAHLUNGSEMPFAENGER_VERFUEGBAR ->
                            continuation.resume(
                                InstantPaymentStatusService.InstantPaymentStatus.Success(informationMessages)
                            )
                        SepaAuftragStatus.ABGELEHNT_DURCH_ZAHLUNGSDIENSTLEISTER_DES_ZAHLERS,
                        SepaAuftragStatus.AUFTRAG_FEHLGESCHLAGEN ->
                            continuation.resume(
                                InstantPaymentStatusService.InstantPaymentStatus.Error(informationMessages)
                            )
                        else -> continuation.resume(
                            InstantPaymentStatusService.InstantPaymentStatus.WaitingForExecution
                        )
                    }
                }
            },
            fragment.requireContext()
        )
    }

    companion object {
        /**
         * Request id passed with the status request; the empty onHbciPostExecute ignores the id it
         * would receive.
         */
        private const val REQUEST_HKIPS = 1
    }
}
