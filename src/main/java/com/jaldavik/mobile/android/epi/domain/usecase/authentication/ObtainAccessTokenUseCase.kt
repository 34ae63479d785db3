/*
 * Exchanges an assertion token for an access token by building an ObtainAccessTokenRequest and
 * passing it to the repository, whose Result is returned unchanged, so failures reach the caller.
 */
package com.jaldavik.mobile.android.epi.domain.usecase.authentication

import com.jaldavik.mobile.android.epi.domain.model.authentication.ObtainAccessTokenRequest
import com.jaldavik.mobile.android.epi.domain.model.authentication.ObtainAccessTokenResponse
import com.jaldavik.mobile.android.epi.domain.model.authentication.Scope
import com.jaldavik.mobile.android.epi.domain.repository.authentication.ObtainAccessTokenRepository
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse

/**
 *
 * Exchanges assertion token for access token.
 */
public class ObtainAccessTokenUseCase(
    private val obtainAccessTokenRepository: ObtainAccessTokenRepository
) {
    public suspend fun execute(
        scopes: List<Scope>,
        assertionToken: String
    ): Result<DataResponse<ObtainAccessTokenResponse>> {
        // Scope identifiers are joined with single spaces, e.g. scopes with identifiers a and b
        // give "a b"; an empty list gives an empty string.
        val request = ObtainAccessTokenRequest(
            scope = scopes.joinToString(separator = " ") { it.identifier },
            assertion = assertionToken
        )
        return obtainAccessTokenRepository.obtainAccessToken(obtainAccessTokenRequest = request)
    }
}
