/*
 * One message in a login reply, carrying its code, authentication status, offered security methods
 * and an optional signature challenge.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login

import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod

data class LoginResponseMessage(
    val message: String?,
    val category: String,
    val code: String?,
    val authenticationStatus: LoginAuthenticationStatus,
    val securityMethods: List<SecurityMethod>,
    val signatureChallenge: SignatureChallenge?,
    val hbciResponseList: List<String>?
)
