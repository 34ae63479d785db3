/*
 * Exposes the two TAN steps of login, requesting a TAN for a chosen security method and submitting
 * a TAN. Both are routed through FiSessionRequestExecutor, so they share its response parsing,
 * error recovery and post-login side effects.
 */
package com.jaldavik.mobile.android.mka.coredata.repository

import com.jaldavik.mobile.android.mka.coredata.api.LoginService
import com.jaldavik.mobile.android.mka.coredata.model.login.RequestTanRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.login.toDto
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginTanRequest
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection

internal class InternalLoginRepository(
    private val loginService: LoginService,
    private val fiSessionRequestExecutor: FiSessionRequestExecutor,
) {

    suspend fun requestTan(
        securityMethodSelection: SecurityMethodSelection,
    ): Result<LoginResponse> = fiSessionRequestExecutor.doRequest {
        loginService.requestTan(
            // TODO: Move this map logic to model mapper.
            RequestTanRequestDto(
                code = "${securityMethodSelection.tanMethodId}",
                tanMedium = securityMethodSelection.tanMediumName,
            ),
        )
    }

    suspend fun loginTan(
        request: LoginTanRequest,
    ): Result<LoginResponse> = fiSessionRequestExecutor.doRequest {
        loginService.loginTan(request.toDto())
    }
}
