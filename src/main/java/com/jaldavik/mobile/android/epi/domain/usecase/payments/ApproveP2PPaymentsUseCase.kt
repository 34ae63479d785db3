/*
 * Approves one P2P payment by wrapping its id and a consent token in a request and passing it,
 * with the access token, to the approve repository, whose Result is returned as is.
 */
package com.jaldavik.mobile.android.epi.domain.usecase.payments

import com.jaldavik.mobile.android.epi.domain.model.payments.ApproveP2PPaymentsRequest
import com.jaldavik.mobile.android.epi.domain.model.payments.ApproveP2PPaymentsResponse
import com.jaldavik.mobile.android.epi.domain.repository.payments.ApproveP2PPaymentsRepository
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

class ApproveP2PPaymentsUseCase(private val approveP2PPaymentsRepository: ApproveP2PPaymentsRepository) {
    suspend fun execute(
        accessToken: String,
        p2pPaymentId: String,
        consentToken: String,
    ): Result<DataResponse<ApproveP2PPaymentsResponse>> {
        // Named arguments keep the token apart from the request; nothing is validated here.
        return approveP2PPaymentsRepository.approveP2PPayment(
            accessToken = accessToken,
            approveP2PPaymentsRequest = ApproveP2PPaymentsRequest(
                p2pPaymentId = p2pPaymentId,
                consentToken = consentToken
            )
        )
    }
}
