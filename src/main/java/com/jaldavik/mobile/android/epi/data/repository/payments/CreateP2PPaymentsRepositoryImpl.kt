package com.jaldavik.mobile.android.epi.data.repository.payments

import com.jaldavik.mobile.android.epi.data.model.payment.toDomain
import com.jaldavik.mobile.android.epi.data.model.payment.toDto
import com.jaldavik.mobile.android.epi.data.service.payment.CreateP2PPaymentsService
import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsRequest
import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsResponse
import com.jaldavik.mobile.android.epi.domain.repository.payments.CreateP2PPaymentsRepository
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredata.repository.withExpectedResponseCodes
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

internal class CreateP2PPaymentsRepositoryImpl(
    private val createP2PPaymentsService: CreateP2PPaymentsService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : CreateP2PPaymentsRepository {

    /**
     * The idempotencyKey is forwarded to the service untouched, between the access token and the
     * payload. Nothing here generates or checks it, so the caller must supply it.
     */
    override suspend fun createP2PPayment(
        accessToken: String,
        idempotencyKey: String,
        createP2PPaymentsRequest: CreateP2PPaymentsRequest
    ): Result<DataResponse<CreateP2PPaymentsResponse>> {
        // Creating a payment answers with 201 Created
        return mkaRequestExecutor.withExpectedResponseCodes(listOf(201)).doRequest(
            { createP2PPaymentsService
                .createP2PPayment(accessToken, idempotencyKey, MkaPayloadDto(createP2PPaymentsRequest.toDto())) },
            { it.toDomain() })
    }
}
