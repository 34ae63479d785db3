/*
 * Outcome of checking the current password, with the decrypted database access secret when one was
 * obtained.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase

data class OldPasswordValidationResult(
    override val success: Boolean,
    val dbAccess: CharArray?,
    override val error: Throwable? = null
) : IPasswordChangeFlowResult
