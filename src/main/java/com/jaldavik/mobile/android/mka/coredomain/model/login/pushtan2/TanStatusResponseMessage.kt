package com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2

import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponseMessage

data class TanStatusResponseMessage(
        val message: String,
        val category: String,
        val code: String,
        val metadata: TanStatusResponseMetadata,
) {
    /**
     * The result always has an empty security method list and null signature challenge and
     * HBCI responses; metadata.tanStatus is not carried over.
     */
    fun toLoginResponseMessage() = LoginResponseMessage(
        message = message,
        category = category,
        code = code,
        authenticationStatus = metadata.authenticationStatus,
        securityMethods = emptyList(),
        signatureChallenge = null,
        hbciResponseList = null
    )
}
