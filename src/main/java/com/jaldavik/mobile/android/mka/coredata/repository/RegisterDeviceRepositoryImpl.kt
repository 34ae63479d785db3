/*
 * Registers a device by converting the request to its DTO and sending it through LoginService. The
 * call runs inside FiSessionRequestExecutor.doRequest, which produces the Result<LoginResponse>.
 */
package com.jaldavik.mobile.android.mka.coredata.repository

import com.jaldavik.mobile.android.mka.coredata.api.LoginService
import com.jaldavik.mobile.android.mka.coredata.model.login.toDto
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.RegisterDeviceRequest
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import com.jaldavik.mobile.android.mka.coredomain.repository.RegisterDeviceRepository

internal class RegisterDeviceRepositoryImpl(
    private val loginService: LoginService,
    private val fiSessionRequestExecutor: FiSessionRequestExecutor
) : RegisterDeviceRepository {

    override suspend fun registerDevice(data: RegisterDeviceRequest): Result<LoginResponse> =
        fiSessionRequestExecutor.doRequest {
            // Only this lambda touches the network; doRequest decides how its reply and any
            // failure become the Result.
            loginService.registerDevice(data.toDto())
        }
}
