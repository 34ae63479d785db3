/*
 * Enumerates interest calculation kinds, with a lenient string lookup.
 */
package com.jaldavik.mobile.android.mka.domain.model.account

/**
 * Defines the interest amount calculation.
 */
enum class InterestItemization {
    GRADUALLY,
    SIMPLE,
    STEPPED,
    UNKNOWN;

    companion object {
        /**
         * Unmatched names, even differing only in case, return UNKNOWN rather than throwing.
         */
        fun safeValueOf(value: String) = try {
            valueOf(value)
        } catch (e: Exception) {
            UNKNOWN
        }
    }
}
