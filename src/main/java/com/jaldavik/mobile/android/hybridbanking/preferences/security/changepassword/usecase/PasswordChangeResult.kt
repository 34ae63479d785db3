/*
 * Outcome of re-encrypting the database access secret; error stays null on success.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase

data class PasswordChangeResult(
    override val success: Boolean,
    override val error: Throwable? = null
) : IPasswordChangeFlowResult
