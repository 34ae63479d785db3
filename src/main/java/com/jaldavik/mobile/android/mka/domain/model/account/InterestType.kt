package com.jaldavik.mobile.android.mka.domain.model.account

/**
 * Defines the different interest types namely credit interests and free credits.
 */
enum class InterestType {
    CREDIT_INTEREST,
    BONUS_INTEREST,
    OVERDRAFT_GRANTED,
    OVERDRAFT_TOLERATED,
    UNKNOWN;

    companion object {
        /**
         * Names must match a constant exactly, case included; anything else yields UNKNOWN.
         */
        fun safeValueOf(value: String) = try {
            valueOf(value)
        } catch (e: Exception) {
            UNKNOWN
        }
    }
}
