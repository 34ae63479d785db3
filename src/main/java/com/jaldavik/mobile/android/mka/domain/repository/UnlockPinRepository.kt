/*
 * Exchanges an unlock PIN request for a LoginResponse in a Result, without the DataResponse
 * wrapper used by the other repositories here.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.UnlockPinRequest

interface UnlockPinRepository {

    suspend fun unlock(unlockPinRequest: UnlockPinRequest): Result<LoginResponse>
}
