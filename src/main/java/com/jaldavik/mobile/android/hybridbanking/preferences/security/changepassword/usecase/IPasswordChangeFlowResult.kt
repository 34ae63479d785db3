/*
 * Shared success flag and optional error for both password change flow results.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword.usecase

interface IPasswordChangeFlowResult {
    val success: Boolean
    val error: Throwable?
}
