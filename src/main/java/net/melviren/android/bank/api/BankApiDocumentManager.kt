package net.melviren.android.bank.api

import net.melviren.android.bank.api.models.ExtractionsContainer
import net.melviren.android.bank.api.models.Payment
import net.melviren.android.bank.api.models.ResolvePaymentInput
import net.melviren.android.bank.api.models.ResolvedPayment
import net.melviren.android.bank.api.requests.ErrorEvent
import net.melviren.android.core.api.DocumentManager
import net.melviren.android.core.api.Resource

/**
 * API entry point providing functionality related to Gini Bank API `documents` as well as `payments`.
 */
class BankApiDocumentManager(private val documentRepository: BankApiDocumentRepository) :
    DocumentManager<BankApiDocumentRepository, ExtractionsContainer>(documentRepository) {

    /**
     * Resolve a payment request.
     *
     * @param requestId The id of the Payment Request.
     * @param resolvePaymentInput [ResolvePaymentInput] object.
     * */
    suspend fun resolvePaymentRequest(
        requestId: String,
        resolvePaymentInput: ResolvePaymentInput,
    ): Resource<ResolvedPayment> {
        // Passes both arguments through unchanged. Nothing is checked here, so an empty requestId
        // or input reaches the repository as is, and its Resource is returned without mapping.
        return documentRepository.resolvePaymentRequest(requestId, resolvePaymentInput)
    }

    /**
     * Get a payment.
     *
     * @param id The id of the Payment.
     *
     * */
    suspend fun getPayment(id: String): Resource<Payment> = documentRepository.getPayment(id)

    /**
     * Log an error event with the Gini API.
     *
     * @param errorEvent The error event to log.
     * */
    suspend fun logErrorEvent(errorEvent: ErrorEvent): Resource<Unit> =
        documentRepository.logErrorEvent(errorEvent)

}
