/*
 * Declares one suspend operation that changes the PIN. Unlike the other repositories here, its
 * Result wraps a LoginResponse directly instead of a DataResponse.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.ChangePinRequest

interface ChangePinRepository {

    /**
     * Change the pin
     *
     * @param changePinRequest [ChangePinRequest]
     */
    suspend fun changePin(changePinRequest: ChangePinRequest): Result<LoginResponse>
}
