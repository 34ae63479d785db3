/*
 * Pairs a typed authentication status with a TAN status kept as plain text.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2

import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginAuthenticationStatus

data class TanStatusResponseMetadata(
        val authenticationStatus: LoginAuthenticationStatus,
        val tanStatus: String,
)
