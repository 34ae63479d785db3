/*
 * Names the authentication level a login message reports, and turns raw strings into that level
 * without throwing.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login

enum class LoginAuthenticationStatus {
    FULL_AUTHENTICATION,
    LIMITED_AUTHENTICATION,
    NO_AUTHENTICATION,
    UNKNOWN;

    companion object {
        /**
         * Null, or any string valueOf rejects (such as a lowercase or unlisted name), maps to
         * UNKNOWN.
         */
        fun safeValueOf(value: String?): LoginAuthenticationStatus {
            return if (value == null) {
                UNKNOWN
            } else {
                try {
                    LoginAuthenticationStatus.valueOf(value)
                } catch (e: Exception) {
                    UNKNOWN
                }
            }
        }
    }
}
