/*
 * Submits a LoginRequest and returns the LoginResponse, with any failure carried inside the
 * Result.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginRequest
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse

interface LoginRepository {
    suspend fun login(loginRequest: LoginRequest): Result<LoginResponse>
}
