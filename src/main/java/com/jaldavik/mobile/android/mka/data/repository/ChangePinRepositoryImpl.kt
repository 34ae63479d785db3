/*
 * Sends a PIN change request through the login service, converting the domain request to its
 * transfer form first.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.api.LoginService
import com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.toDto
import com.jaldavik.mobile.android.mka.coredata.repository.FiSessionRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.ChangePinRequest
import com.jaldavik.mobile.android.mka.domain.repository.ChangePinRepository

class ChangePinRepositoryImpl(
    private val loginService: LoginService,
    private val fiSessionRequestExecutor: FiSessionRequestExecutor
) : ChangePinRepository {

    override suspend fun changePin(changePinRequest: ChangePinRequest): Result<LoginResponse> {
        // The executor wraps the service call and produces the Result returned here; this method
        // adds no error handling of its own.
        return fiSessionRequestExecutor.doRequest {
            loginService.changePin(changePinRequest.toDto())
        }
    }
}
