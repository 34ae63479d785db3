/*
 * Sends a device registration request and answers with a LoginResponse, the same type that
 * LoginRepository.login returns.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.RegisterDeviceRequest
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse

interface RegisterDeviceRepository {
    suspend fun registerDevice(data: RegisterDeviceRequest): Result<LoginResponse>
}
