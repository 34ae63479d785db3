package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertRegistrationResponse

interface AccountAlertRepositoryLocal {
    /**
     * Stores the registration together with the device token it was made with.
     */
    suspend fun saveAccountAlertRegistration(
        accountAlertRegistrationResponse: AccountAlertRegistrationResponse,
        deviceToken: String
    )

    suspend fun getAccountAlertRegistration(): AccountAlertRegistrationResponse?

    suspend fun saveChangedDeviceToken(deviceToken: String)

    suspend fun getDeviceToken(): String?
}
