/*
 * Wraps a login-time failure together with the use case it occurred in, so the user sees text
 * prefixed by that use case's code. When the cause is an SFSQLiteException, its hint code picks a
 * localized string. Otherwise the exception message is shown. from leaves MigrationException and
 * its subclasses unwrapped, and convertAndShowToast puts the result into a toast.
 */
package com.jaldavik.smob.android.login

import android.content.Context
import com.jaldavik.mobile.android.base.data.MigrationException
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.lib.HinweisCode
import com.jaldavik.smob.android.app.StarMoneyToast
import com.jaldavik.smob.android.lib.HinweisCodeHelper

@Suppress("ThrowableNotThrown")
class LoginUseCaseSpecificException(
    val useCase: LoginViewModel.LoginRelatedUseCase,
    private val exceptionCause: Exception? = null,
    val reason: HinweisCode? = (exceptionCause as? SFSQLiteException)?.hinweisCode
) : Exception(exceptionCause) {
    override val cause: Exception? get() = exceptionCause

    /**
     * Example: ACCESS_DATABASE with reason LOGIN_FALSCH gives "(700) " plus the string resource
     * for that code. Without a reason, message is the cause's toString(), or null when there is no
     * cause, which falls back to toString().
     */
    fun getMessage(context: Context) = "(${useCase.code}) ${
        if (reason != null) {
            context.getString(HinweisCodeHelper.findIdForCode(reason))
        } else {
            message ?: toString()
        }
    }"

    companion object {
        @JvmStatic
        fun from(useCase: LoginViewModel.LoginRelatedUseCase, e: Exception): Exception = with(e.javaClass) {
            // isAssignableFrom also matches subclasses, so any MigrationException subtype passes
            // through unwrapped.
            return if (!MigrationException::class.java.isAssignableFrom(this)) {
                LoginUseCaseSpecificException(useCase, e)
            } else {
                e
            }
        }

        @JvmStatic
        fun convertAndShowToast(context: Context, useCase: LoginViewModel.LoginRelatedUseCase, e: Exception) {
            val message = from(useCase, e).let {
                if (it is LoginUseCaseSpecificException) {
                    it.getMessage(context)
                } else {
                    it.message ?: it.toString()
                }
            }
            StarMoneyToast.showToast(context, message)
        }
    }
}
