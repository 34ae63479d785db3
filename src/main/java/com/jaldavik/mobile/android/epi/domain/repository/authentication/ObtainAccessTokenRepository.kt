/*
 * Declares a suspending call that turns an ObtainAccessTokenRequest into an
 * ObtainAccessTokenResponse, carried in a DataResponse and wrapped in kotlin.Result.
 */
package com.jaldavik.mobile.android.epi.domain.repository.authentication

import com.jaldavik.mobile.android.epi.domain.model.authentication.ObtainAccessTokenRequest
import com.jaldavik.mobile.android.epi.domain.model.authentication.ObtainAccessTokenResponse
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

import kotlin.Result

interface ObtainAccessTokenRepository {
    /**
     * Takes no access token argument.
     */
    suspend fun obtainAccessToken(obtainAccessTokenRequest: ObtainAccessTokenRequest): Result<DataResponse<ObtainAccessTokenResponse>>
}
