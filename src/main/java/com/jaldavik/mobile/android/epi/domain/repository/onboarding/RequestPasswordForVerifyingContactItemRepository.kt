/*
 * Declares a suspending call that sends a RequestPasswordForVerifyingContactRequest with an access
 * token and returns a DataResponse wrapped in kotlin.Result.
 */
package com.jaldavik.mobile.android.epi.domain.repository.onboarding

import com.jaldavik.mobile.android.epi.domain.model.onboarding.AddContactItemResponse
import com.jaldavik.mobile.android.epi.domain.model.onboarding.RequestPasswordForVerifyingContactRequest
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

import kotlin.Result

interface RequestPasswordForVerifyingContactItemRepository {
    /**
     * The payload type is AddContactItemResponse, the same type AddContactItemRepository returns.
     */
    suspend fun requestPasswordForVerifyingContactItem(accessToken: String, requestPasswordForVerifyingContactRequest: RequestPasswordForVerifyingContactRequest): Result<DataResponse<AddContactItemResponse>>
}
