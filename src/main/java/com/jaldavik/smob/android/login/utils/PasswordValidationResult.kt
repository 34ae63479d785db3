/*
 * Summarises per-parameter checks: isValid needs every entry true, so an empty map counts as
 * valid; hasValid needs any true entry.
 */
package com.jaldavik.smob.android.login.utils

import com.jaldavik.smob.android.login.CreatePasswordViewModel

data class PasswordValidationResult(
    val map: Map<CreatePasswordViewModel.PasswordParameter, Boolean>
) {
    val isValid: Boolean
        get() = map.values.all { it }

    val hasValid: Boolean
        get() = map.values.any { it }
}
