/*
 * Declares a suspending call that sends a VerifyConsumerContactItemRequest with an access token
 * and returns a VerifyConsumerContactItemResponse inside a DataResponse, wrapped in kotlin.Result.
 */
package com.jaldavik.mobile.android.epi.domain.repository.onboarding

import com.jaldavik.mobile.android.epi.domain.model.onboarding.VerifyConsumerContactItemRequest
import com.jaldavik.mobile.android.epi.domain.model.onboarding.VerifyConsumerContactItemResponse
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

import kotlin.Result

interface VerifyConsumerContactItemAndAddProxyRepository {
    /**
     * The token is passed on every call, because an interface holds no state to keep it.
     */
    suspend fun verifyConsumerContactItemAndAddProxy(accessToken: String, verifyConsumerContactItemRequest: VerifyConsumerContactItemRequest): Result<DataResponse<VerifyConsumerContactItemResponse>>
}
