/*
 * Builds a request naming a consumer and one of its contact items and forwards it, with the access
 * token, to the repository that asks for a verification password, passing its Result straight
 * back.
 */
package com.jaldavik.mobile.android.epi.domain.usecase.onboarding

import com.jaldavik.mobile.android.epi.domain.model.onboarding.AddContactItemResponse
import com.jaldavik.mobile.android.epi.domain.model.onboarding.RequestPasswordForVerifyingContactRequest
import com.jaldavik.mobile.android.epi.domain.repository.onboarding.RequestPasswordForVerifyingContactItemRepository
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

class RequestPasswordForVerifiyingContactItemUseCase(
    private val requestPasswordForVerifyingContactItemRepository: RequestPasswordForVerifyingContactItemRepository
) {
    suspend fun execute(
        accessToken: String,
        consumerId: String,
        contactItemId: String
    ): Result<DataResponse<AddContactItemResponse>> {
        // The contact item is named only by its id here, not by the whole item, and the reply is
        // typed as AddContactItemResponse.
        return requestPasswordForVerifyingContactItemRepository.requestPasswordForVerifyingContactItem(
            accessToken,
            requestPasswordForVerifyingContactRequest = RequestPasswordForVerifyingContactRequest(
                consumerId = consumerId,
                contactItemId = contactItemId
            )
        )
    }
}
