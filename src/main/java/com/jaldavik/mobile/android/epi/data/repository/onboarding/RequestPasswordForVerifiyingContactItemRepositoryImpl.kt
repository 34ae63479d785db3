package com.jaldavik.mobile.android.epi.data.repository.onboarding

import com.jaldavik.mobile.android.epi.data.model.onboarding.toDomain
import com.jaldavik.mobile.android.epi.data.model.onboarding.toDto
import com.jaldavik.mobile.android.epi.data.service.onboarding.RequestPasswordForVerifyingContactItemService
import com.jaldavik.mobile.android.epi.domain.model.onboarding.AddContactItemResponse
import com.jaldavik.mobile.android.epi.domain.model.onboarding.RequestPasswordForVerifyingContactRequest
import com.jaldavik.mobile.android.epi.domain.repository.onboarding.RequestPasswordForVerifyingContactItemRepository
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

internal class RequestPasswordForVerifiyingContactItemRepositoryImpl(
    private val requestPasswordForVerifyingContactItemService: RequestPasswordForVerifyingContactItemService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : RequestPasswordForVerifyingContactItemRepository {
    /**
     * The service call sits inside the request lambda, so it, and the toDto conversion, run only
     * when the executor invokes it. The mapper then turns the service reply into the domain model.
     * No expected response codes are set, so the executor is used as it is injected.
     */
    override suspend fun requestPasswordForVerifyingContactItem(
        accessToken: String,
        requestPasswordForVerifyingContactRequest: RequestPasswordForVerifyingContactRequest,
    ): Result<DataResponse<AddContactItemResponse>> = mkaRequestExecutor.doRequest(
        request = {
            requestPasswordForVerifyingContactItemService.requestPasswordForVerifyingContactItem(
                accessToken = accessToken,
                request = MkaPayloadDto(
                    payload = requestPasswordForVerifyingContactRequest.toDto(),
                ),
            )
        },
        mapper = { it.toDomain() },
    )
}
