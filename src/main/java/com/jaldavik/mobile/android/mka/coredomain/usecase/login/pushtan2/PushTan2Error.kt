/*
 * Errors raised by push TAN 2 flows; because the hierarchy is sealed, a when over it can cover
 * every case. The polling use case throws PollingCanceled and MaxRequestCountReached.
 */
package com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2

import app.strings.O

sealed class PushTan2Error(message: String?) : Exception(message) {
    class MissingData(msg: String) : PushTan2Error(msg)
    class InvalidResponse(msg: String? = null) : PushTan2Error(msg ?: O.a(9292))
    class MaxRequestCountReached : PushTan2Error(O.a(8910))
    class PollingCanceled : PushTan2Error(O.a(12575))
    /**
     * A non-empty code is put before the message, so code "42" with msg "x" gives "Code: 42 x".
     */
    class NotSupported(msg: String, code: String = "") : PushTan2Error(if (code.isEmpty()) msg else "Code: $code $msg")
    class CanceledTanOrder : PushTan2Error(
        O.a(10109),
    )
    class PushTanRequestFailed(msg: String, code: String = "") : PushTan2Error(if (code.isEmpty()) msg else "Code: $code $msg")
    /**
     * A single shared instance with a null message.
     */
    object Migrated : PushTan2Error(null)
}
