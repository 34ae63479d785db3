/*
 * Unlocks a PIN by converting the domain request to its DTO and sending it through the login
 * service, with the call wrapped in the executor's doRequest block, which yields a Result of
 * LoginResponse.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.api.LoginService
import com.jaldavik.mobile.android.mka.coredata.model.login.toDto
import com.jaldavik.mobile.android.mka.coredata.repository.FiSessionRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.UnlockPinRequest
import com.jaldavik.mobile.android.mka.domain.repository.UnlockPinRepository

class UnlockPinRepositoryImpl(
    private val loginService: LoginService,
    private val fiSessionRequestExecutor: FiSessionRequestExecutor,
) : UnlockPinRepository {
    override suspend fun unlock(unlockPinRequest: UnlockPinRequest): Result<LoginResponse> =
        fiSessionRequestExecutor.doRequest {
            // The DTO conversion sits inside the lambda, so it runs only when the executor invokes
            // the block.
            loginService.unlockPin(unlockPinRequest.toDto())
        }
}
