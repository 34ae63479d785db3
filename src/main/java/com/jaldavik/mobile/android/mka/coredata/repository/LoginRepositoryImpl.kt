/*
 * Performs login by converting the domain LoginRequest with toDto and passing the service call to
 * the session request executor, whose doRequest builds the Result<LoginResponse>.
 */
package com.jaldavik.mobile.android.mka.coredata.repository

import com.jaldavik.mobile.android.mka.coredata.api.LoginService
import com.jaldavik.mobile.android.mka.coredata.model.login.toDto
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginRequest
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import com.jaldavik.mobile.android.mka.coredomain.repository.LoginRepository

class LoginRepositoryImpl(
    private val loginService: LoginService,
    private val fiSessionRequestExecutor: FiSessionRequestExecutor,
) : LoginRepository {

    /**
     * toDto sits inside the lambda, so the conversion happens only when the executor runs the
     * block; doRequest is used because the result carries a LoginResponse rather than Unit.
     */
    override suspend fun login(loginRequest: LoginRequest): Result<LoginResponse> =
        fiSessionRequestExecutor.doRequest { loginService.login(loginRequest.toDto()) }
}
