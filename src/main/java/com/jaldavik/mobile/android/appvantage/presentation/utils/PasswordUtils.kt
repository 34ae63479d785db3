/*
 * Lists password criteria such as digits, special characters, letter case and lengths as enum
 * values, without any checking logic.
 */
package com.jaldavik.mobile.android.appvantage.presentation.utils

object PasswordUtils {
    enum class PasswordParameter {
        CONTAINS_NUMBER,
        CONTAINS_SPECIAL,
        CONTAINS_UPPER_LOWER,
        MIN_PASSWORD_LENGTH,
        STRONG_PATTERN,
        RECOMMENDED_PASSWORD_LENGTH,
        CONTAINS_UPPER,
        CONTAINS_LOWER,
        NOT_EMPTY,
    }
}
