/*
 * Creates a P2P payment: the caller's amount, message, payee proxy hash and payer payment means id
 * are assembled into a request body, and the access token and idempotency key are passed beside it
 * to the repository, whose Result is returned unchanged.
 */
package com.jaldavik.mobile.android.epi.domain.usecase.payments

import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsAmountRequest
import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsRequest
import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsResponse
import com.jaldavik.mobile.android.epi.domain.repository.payments.CreateP2PPaymentsRepository
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

class CreateP2PPaymentsUseCase(private val createP2PPaymentsRepository: CreateP2PPaymentsRepository) {
    suspend fun execute(
        accessToken: String,
        idempotencyKey: String,
        euroCents: Long,
        message: String,
        payeeProxyHash: String,
        payerPaymentMeansId: String,
    ): Result<DataResponse<CreateP2PPaymentsResponse>> {
        // Positional arguments must follow the repository's parameter order; euroCents is wrapped
        // unchanged in an amount object, so 1250 becomes amount.euroCents 1250.
        return createP2PPaymentsRepository.createP2PPayment(
            accessToken, idempotencyKey, CreateP2PPaymentsRequest(
                amount = CreateP2PPaymentsAmountRequest(
                    euroCents = euroCents
                ),
                message = message,
                payeeProxyHash = payeeProxyHash,
                payerPaymentMeansId = payerPaymentMeansId
            )
        )
    }
}
