/*
 * Wraps a login reply's status code and messages, and offers lookups over those messages.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login

data class LoginResponse(
    val statusCode: Int,
    val messages: List<LoginResponseMessage>
) {
    fun isSuccessful(): Boolean {
        // Any 2xx counts: 204 passes, 300 fails.
        return (statusCode in 200..299)
    }

    fun hasAuthenticationStatus(authenticationStatus: LoginAuthenticationStatus): Boolean {
        return messages.any { it.authenticationStatus == authenticationStatus }
    }

    fun getMessageByCode(loginCode: LoginMessageCode): LoginResponseMessage? {
        // First match wins; null when no message carries the code.
        return messages.find { it.code == loginCode.code }
    }
}
