/*
 * Converts a nullable status string to a status, returning UNKNOWN for null or any unmatched name.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.account

enum class ObvStatusType {
    OK,
    UPDATE_FAILED,
    CONSENT_EXPIRED,
    SCA_REQUIRED,
    CREDENTIALS_REQUIRED,
    TEMPORARILY_LOCKED,
    PERMANENTLY_LOCKED,
    UNKNOWN;

    companion object {
        fun safeValueOf(value: String?): ObvStatusType {
            if (value == null) {
                return UNKNOWN;
            }
            // Matching is exact and case-sensitive, so "ok" becomes UNKNOWN.
            return try {
                valueOf(value)
            } catch (e: Exception) {
                UNKNOWN
            }
        }
    }
}
