/*
 * Declares the suspend operations for account alerts: registering, changing the device token and
 * checking the support state. Each returns a Kotlin Result that wraps a DataResponse.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertChangeDeviceTokenRequest
import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertCheckStateResponse
import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertRegistrationRequest
import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertRegistrationResponse

interface AccountAlertRepository {
    suspend fun register(request: AccountAlertRegistrationRequest): Result<DataResponse<AccountAlertRegistrationResponse>>

    /**
     * A success holds a DataResponse of Unit, so there is no payload beyond what DataResponse
     * itself carries.
     */
    suspend fun changeDeviceToken(request: AccountAlertChangeDeviceTokenRequest): Result<DataResponse<Unit>>

    suspend fun checkSupportState(): Result<DataResponse<AccountAlertCheckStateResponse>>
}
