package com.jaldavik.mobile.android.epi.data.repository.onboarding

import com.jaldavik.mobile.android.epi.data.model.onboarding.toDomain
import com.jaldavik.mobile.android.epi.data.model.onboarding.toDto
import com.jaldavik.mobile.android.epi.data.service.onboarding.VerifyConsumerContactItemAndAddProxyService
import com.jaldavik.mobile.android.epi.domain.model.onboarding.VerifyConsumerContactItemRequest
import com.jaldavik.mobile.android.epi.domain.model.onboarding.VerifyConsumerContactItemResponse
import com.jaldavik.mobile.android.epi.domain.repository.onboarding.VerifyConsumerContactItemAndAddProxyRepository
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredata.repository.withExpectedResponseCodes
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

internal class VerifyConsumerContactItemAndAddProxyRepositoryImpl(
    private val verifyConsumerContactItemAndAddProxyService: VerifyConsumerContactItemAndAddProxyService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : VerifyConsumerContactItemAndAddProxyRepository {
    /**
     * withExpectedResponseCodes is given only 201, the HTTP Created status, before doRequest is
     * called; the request-password call does not set any codes. As in that repository, the service
     * call and the toDto conversion stay inside the lambda, and the mapper handles the reply.
     */
    override suspend fun verifyConsumerContactItemAndAddProxy(
        accessToken: String,
        verifyConsumerContactItemRequest: VerifyConsumerContactItemRequest,
    ): Result<DataResponse<VerifyConsumerContactItemResponse>> = mkaRequestExecutor.withExpectedResponseCodes(
        codes = listOf(201),
    ).doRequest(
        request = {
            verifyConsumerContactItemAndAddProxyService.verifyConsumerContactItemAndAddProxyService(
                accessToken = accessToken,
                request = MkaPayloadDto(
                    payload = verifyConsumerContactItemRequest.toDto(),
                ),
            )
        },
        mapper = { it.toDomain() },
    )
}
