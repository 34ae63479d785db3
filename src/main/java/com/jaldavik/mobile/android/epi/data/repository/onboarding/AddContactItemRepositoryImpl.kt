package com.jaldavik.mobile.android.epi.data.repository.onboarding

import com.jaldavik.mobile.android.epi.data.model.onboarding.toDto
import com.jaldavik.mobile.android.epi.data.model.onboarding.toDomain
import com.jaldavik.mobile.android.epi.data.service.onboarding.AddContactItemService
import com.jaldavik.mobile.android.epi.domain.model.onboarding.AddContactItemRequest
import com.jaldavik.mobile.android.epi.domain.model.onboarding.AddContactItemResponse
import com.jaldavik.mobile.android.epi.domain.repository.onboarding.AddContactItemRepository
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredata.repository.withExpectedResponseCodes
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

internal class AddContactItemRepositoryImpl(
    private val addContactItemService: AddContactItemService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : AddContactItemRepository {

    /**
     * The service call sits in a lambda, so the configured executor runs it rather than this
     * method. The mapper then builds the domain response from the service reply, and that response
     * comes back inside the returned Result.
     */
    override suspend fun addContactItem(
        accessToken: String,
        addContactItemRequest: AddContactItemRequest,
    ): Result<DataResponse<AddContactItemResponse>> {
        // Only HTTP 201 (Created) counts as success for this call
        return mkaRequestExecutor
            .withExpectedResponseCodes(codes = listOf(201))
            .doRequest(
                request = {
                    addContactItemService.addContactItem(
                        accessToken = accessToken,
                        request = MkaPayloadDto(addContactItemRequest.toDto()),
                    )
                },
                mapper = { it.toDomain() }
            )
    }
}
