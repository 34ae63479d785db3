/*
 * Declares a suspending call that submits a SubmitAccountsAndKeysRequest under a caller-supplied
 * access token and returns the response in a DataResponse wrapped in kotlin.Result.
 */
package com.jaldavik.mobile.android.epi.domain.repository.keyhandling

import com.jaldavik.mobile.android.epi.domain.model.keyhandling.SubmitAccountsAndKeysRequest
import com.jaldavik.mobile.android.epi.domain.model.keyhandling.SubmitAccountsAndKeysResponse
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

import kotlin.Result

interface SubmitAccountsAndKeysRepository {
    suspend fun submitAccountsAndKeys(accessToken: String, submitAccountsAndKeysRequest: SubmitAccountsAndKeysRequest): Result<DataResponse<SubmitAccountsAndKeysResponse>>
}
