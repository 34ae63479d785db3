/*
 * Holds password length limits, scoring weights and the checks a password can pass, with no logic
 * of its own.
 */
package com.jaldavik.mobile.android.mka.presentation.utils

object PasswordUtils {
    const val MIN_PASSWORD_LENGTH = 8
    const val RECOMMENDED_PASSWORD_LENGTH = 16

    const val WEIGHT_MIN_PASSWORD_LENGTH = 30
    const val WEIGHT_RECOMMENDED_PASSWORD_LENGTH = 10
    const val WEIGHT_OPTIONAL_PARAMETER = 9
    /**
     * Equals 30 + 10 + 4 × 9: both length weights plus AMOUNT_OPTIONAL_PARAMETER optional weights.
     */
    const val WEIGHT_MAX = 76
    private const val AMOUNT_OPTIONAL_PARAMETER = 4

    enum class PasswordParameter {
        CONTAINS_NUMBER,
        CONTAINS_SPECIAL,
        CONTAINS_UPPER_LOWER,
        MIN_PASSWORD_LENGTH,
        STRONG_PATTERN,
        RECOMMENDED_PASSWORD_LENGTH,
        CONTAINS_UPPER,
        CONTAINS_LOWER,
        NOT_EMPTY
    }

}
