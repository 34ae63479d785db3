/*
 * Approves a peer-to-peer payment. The domain request is turned into its DTO, wrapped in an
 * MkaPayloadDto and sent through ApproveP2PPaymentsService. MkaRequestExecutor runs the call and
 * maps the reply back to a domain ApproveP2PPaymentsResponse inside a Result of DataResponse.
 */
package com.jaldavik.mobile.android.epi.data.repository.payments

import com.jaldavik.mobile.android.epi.data.model.payment.toDomain
import com.jaldavik.mobile.android.epi.data.model.payment.toDto
import com.jaldavik.mobile.android.epi.data.service.payment.ApproveP2PPaymentsService
import com.jaldavik.mobile.android.epi.domain.model.payments.ApproveP2PPaymentsRequest
import com.jaldavik.mobile.android.epi.domain.model.payments.ApproveP2PPaymentsResponse
import com.jaldavik.mobile.android.epi.domain.repository.payments.ApproveP2PPaymentsRepository
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

internal class ApproveP2PPaymentsRepositoryImpl(
    private val approveP2PPaymentsService: ApproveP2PPaymentsService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : ApproveP2PPaymentsRepository {

    override suspend fun approveP2PPayment(
        accessToken: String,
        approveP2PPaymentsRequest: ApproveP2PPaymentsRequest
    ): Result<DataResponse<ApproveP2PPaymentsResponse>> {
        // Both the service call and the mapping are handed over as lambdas, so the call only
        // happens when doRequest invokes it. The access token reaches the service unchanged.
        return mkaRequestExecutor.doRequest(
            { approveP2PPaymentsService.approveP2PPayment(accessToken, MkaPayloadDto(approveP2PPaymentsRequest.toDto())) },
            { it.toDomain() })
    }
}
