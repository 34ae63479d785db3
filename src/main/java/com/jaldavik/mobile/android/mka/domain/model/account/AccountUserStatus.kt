/*
 * Turns a status name into a lock state, falling back to UNKNOWN.
 */
package com.jaldavik.mobile.android.mka.domain.model.account

enum class AccountUserStatus {
    NOT_LOCKED, TEMPORARILY_LOCKED, PERMANENTLY_LOCKED, UNKNOWN;

    companion object {
        /**
         * A null value, or any name valueOf rejects, such as "locked" (case matters), yields
         * UNKNOWN instead of throwing.
         */
        fun safeValueOf(value: String?): AccountUserStatus {
            return try {
                if (value != null) {
                    valueOf(value)
                } else {
                    UNKNOWN
                }
            } catch (exception: Exception) {
                UNKNOWN
            }
        }
    }
}
