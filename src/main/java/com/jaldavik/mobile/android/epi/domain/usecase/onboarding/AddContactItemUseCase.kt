/*
 * Packs a consumer id and a contact item into one request and hands it, with the access token, to
 * the add-contact repository, returning its result unchanged.
 */
package com.jaldavik.mobile.android.epi.domain.usecase.onboarding

import com.jaldavik.mobile.android.epi.domain.model.onboarding.AddContactItemRequest
import com.jaldavik.mobile.android.epi.domain.model.onboarding.AddContactItemResponse
import com.jaldavik.mobile.android.epi.domain.model.onboarding.ContactItem
import com.jaldavik.mobile.android.epi.domain.repository.onboarding.AddContactItemRepository
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

class AddContactItemUseCase(private val addContactItemRepository: AddContactItemRepository) {
    suspend fun execute(
        accessToken: String,
        consumerId: String,
        contactItem: ContactItem
    ): Result<DataResponse<AddContactItemResponse>> {
        // The token stays a separate argument while only consumerId and contactItem go into the
        // request body; no check or mapping is done here.
        return addContactItemRepository.addContactItem(
            accessToken,
            addContactItemRequest = AddContactItemRequest(
                consumerId = consumerId,
                contactItem = contactItem
            )
        )
    }
}
