/*
 * Enumerates lock states for an account user; parse maps a name to its constant, and null or any
 * unmatched name gives UNKNOWN.
 */
package com.jaldavik.mobile.android.appvantage.domain.model.account

enum class AccountUserStatus {
    NOT_LOCKED,
    TEMPORARILY_LOCKED,
    PERMANENTLY_LOCKED,
    UNKNOWN;

    companion object {
        fun parse(value: String?): AccountUserStatus {
            return try {
                if (value != null) valueOf(value) else UNKNOWN
            } catch (e: Exception) {
                UNKNOWN
            }
        }
    }
}
