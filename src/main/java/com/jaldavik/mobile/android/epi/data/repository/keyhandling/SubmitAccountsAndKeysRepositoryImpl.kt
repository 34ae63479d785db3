package com.jaldavik.mobile.android.epi.data.repository.keyhandling

import com.jaldavik.mobile.android.epi.data.model.keyhandling.toDto
import com.jaldavik.mobile.android.epi.data.model.keyhandling.toDomain
import com.jaldavik.mobile.android.epi.data.service.keyhandling.SubmitAccountsAndKeysService
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.SubmitAccountsAndKeysRequest
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.SubmitAccountsAndKeysResponse
import com.jaldavik.mobile.android.epi.domain.repository.keyhandling.SubmitAccountsAndKeysRepository
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

internal class SubmitAccountsAndKeysRepositoryImpl(
    private val submitAccountsAndKeysService: SubmitAccountsAndKeysService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : SubmitAccountsAndKeysRepository {

    /**
     * The access token is passed to the service unchanged, and neither argument is checked here.
     */
    override suspend fun submitAccountsAndKeys(
        accessToken: String,
        submitAccountsAndKeysRequest: SubmitAccountsAndKeysRequest,
    ): Result<DataResponse<SubmitAccountsAndKeysResponse>> {
        // The service call is wrapped in a lambda rather than made directly, so doRequest controls
        // when it runs; no expected response codes are set on the executor here.
        return mkaRequestExecutor.doRequest(
            request = {
                submitAccountsAndKeysService.submitAccountsAndKeys(
                    accessToken = accessToken,
                    request = MkaPayloadDto(submitAccountsAndKeysRequest.toDto()),
                )
            },
            mapper = { it.toDomain() }
        )
    }
}
