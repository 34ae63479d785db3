package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertChangeDeviceTokenRequest
import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertRegistrationRequest

/**
 * Builds the account alert requests from what the device knows (its push token, its app).
 */
interface AccountAlertRequestRepositoryLocal {
    suspend fun getAccountAlertRegistrationRequest(forceRegister: Boolean): AccountAlertRegistrationRequest

    suspend fun getAccountAlertChangeDeviceTokenRequest(deviceId: String): AccountAlertChangeDeviceTokenRequest
}
