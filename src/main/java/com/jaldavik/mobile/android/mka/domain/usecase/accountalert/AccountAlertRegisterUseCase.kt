/*
 * Registers for account alerts on the IO dispatcher. It builds the request from local storage,
 * sends it through the remote repository and, on success, stores the returned registration
 * together with the device token that was sent. The remote result is returned unchanged, including
 * a failure.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.accountalert

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertRegistrationResponse
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepository
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRequestRepositoryLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountAlertRegisterUseCase(
    private val accountAlertRepository: AccountAlertRepository,
    private val accountAlertRepositoryLocal: AccountAlertRepositoryLocal,
    private val accountAlertRequestRepositoryLocal: AccountAlertRequestRepositoryLocal,
) {
    suspend fun execute(
        forceRegister: Boolean = false,
    ): Result<DataResponse<AccountAlertRegistrationResponse>> = withContext(Dispatchers.IO) {
        // forceRegister is passed straight to the local request builder, which decides what it
        // changes.
        val request = accountAlertRequestRepositoryLocal.getAccountAlertRegistrationRequest(forceRegister)
        accountAlertRepository.register(request).also {
            // Only a successful response is saved, so getOrThrow cannot throw here.
            if (it.isSuccess) {
                accountAlertRepositoryLocal.saveAccountAlertRegistration(
                    it.getOrThrow().data,
                    request.deviceToken,
                )
            }
        }
    }
}
