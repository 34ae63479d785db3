/*
 * Defines the app's error hierarchy as a sealed Exception type: some cases carry an HTTP status
 * code with messages, a login response or a text, while the objects mark fixed conditions without
 * data. convertIfNeeded maps any Throwable onto this hierarchy so callers handle one type.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.error

import com.jaldavik.mobile.android.mka.coredomain.model.common.Message
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import java.net.UnknownHostException
import app.strings.O

/**
 * Base [Exception] type of the app's errors.
 */
sealed class MkaError(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    class Http(val statusCode: Int, val messages: List<Message>?) : MkaError()
    class FiSession(val statusCode: Int, val messages: List<Message>) : MkaError()
    data class WithErrorTitle(val msg: String) : MkaError(msg)

    object NoSecurityMethods : MkaError()
    object Network : MkaError()
    object Empty : MkaError()
    object TanCancellation : MkaError()
    object SecurityMethodSelectionCancellation : MkaError()
    object PushTanMigrated : MkaError()
    object PinCancellation : MkaError()
    object PinTooShort : MkaError()
    object PermanentlyLocked : MkaError()
    object NoError: MkaError()
    object UnknownTanMethod: MkaError(O.a(5549))
    object PushTan2NotSupportedCancellation : MkaError(O.a(1037))
    class SoftLockPin(val loginResponse: LoginResponse? = null) : MkaError()

    class PushTan2StatusError(message: String?) : MkaError(message)

    /**
     * Unknown is open, so it can be subclassed; code and resourceId are optional and default to
     * null.
     */
    open class Unknown(message: String? = null, cause: Throwable? = null, val code: Int? = null, val resourceId: Int? = null) : MkaError(message, cause) {
        companion object {
            const val ERROR_PARSING_DATA = 4
        }
    }

    companion object {
        /**
         * Checks run in order: an existing MkaError is returned as is, a wrapper yields its stored
         * error, an UnknownHostException becomes Network, and anything else becomes the cause of a
         * new Unknown.
         */
        fun convertIfNeeded(e: Throwable): MkaError =
            when {
                e is MkaError -> e
                e is MkaErrorWrapperException -> e.mkaError
                e is UnknownHostException -> Network
                else -> Unknown(cause = e)
            }
    }
}
