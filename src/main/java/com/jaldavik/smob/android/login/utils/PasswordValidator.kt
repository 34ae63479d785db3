/*
 * Checks a password held as a char array against three lazily compiled patterns and a minimum
 * length, storing each outcome under its parameter in an EnumMap returned as a
 * PasswordValidationResult.
 */
package com.jaldavik.smob.android.login.utils

import com.jaldavik.smob.android.login.CreatePasswordViewModel
import java.nio.CharBuffer
import java.util.EnumMap
import app.strings.O

object PasswordValidator {
    // region Public Properties
    const val MIN_PASSWORD_LENGTH = 8
    // endregion

    // region Private Properties
    private val numberRegex by lazy { Regex(O.a(14673)) }
    private val specialRegex by lazy { Regex(O.a(2556)) }
    private val letterRegex by lazy { Regex(O.a(13173)) }
    // endregion

    // region Public Methods

    fun validatePassword(password: CharArray): PasswordValidationResult {
        val map = EnumMap<CreatePasswordViewModel.PasswordParameter, Boolean>(
            CreatePasswordViewModel.PasswordParameter::class.java
        )

        // Wraps the array without copying it, so the patterns read the caller's characters
        // directly.
        val charSequence = CharBuffer.wrap(password)

        return PasswordValidationResult(map.also {
            it[CreatePasswordViewModel.PasswordParameter.CONTAINS_NUMBER] =
                numberRegex.matches(charSequence)
            it[CreatePasswordViewModel.PasswordParameter.CONTAINS_SPECIAL] =
                specialRegex.matches(charSequence)
            it[CreatePasswordViewModel.PasswordParameter.CONTAINS_LETTER] =
                letterRegex.matches(charSequence)
            // Uses the array length rather than a pattern, so 8 chars pass even when the pattern
            // checks fail.
            it[CreatePasswordViewModel.PasswordParameter.MIN_PASSWORD_LENGTH] =
                password.size >= MIN_PASSWORD_LENGTH
        })
    }

    // endregion
}
