/*
 * Declares a suspending call that sends an AddContactItemRequest with an access token string and
 * returns an AddContactItemResponse inside a DataResponse and kotlin.Result.
 */
package com.jaldavik.mobile.android.epi.domain.repository.onboarding

import com.jaldavik.mobile.android.epi.domain.model.onboarding.AddContactItemRequest
import com.jaldavik.mobile.android.epi.domain.model.onboarding.AddContactItemResponse
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

import kotlin.Result

interface AddContactItemRepository {
    suspend fun addContactItem(accessToken: String, addContactItemRequest: AddContactItemRequest): Result<DataResponse<AddContactItemResponse>>
}
