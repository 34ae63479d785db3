/*
 * Turns MkaError values into user-facing text, taken either from app string resources through the
 * ResourceProvider or from the text carried on the error itself. toMessage picks the source by
 * error kind and passes Unknown, Http and FiSession errors to helpers that build text from their
 * fields. NoError has no message and throws IllegalStateException instead.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.common

import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.R

class MkaErrorConverter(private val resourceProvider: ResourceProvider) {

    fun toMessage(error: MkaError) = when (error) {
        is MkaError.NoError -> throw IllegalStateException("This exception should not be reachable, as it is not meant to be presented to the user")
        is MkaError.Unknown -> resolveUnknownError(error)
        MkaError.Network -> resourceProvider.getString(R.string.mkb_error_no_network)
        is MkaError.Http -> toHttpMessage(error)
        is MkaError.FiSession -> toFiSessionMessage(error)
        is MkaError.SoftLockPin -> resourceProvider.getString(R.string.mkb_error_user_temporarily_locked)
        is MkaError.PermanentlyLocked -> resourceProvider.getString(R.string.mkb_error_user_permanently_locked)
        MkaError.TanCancellation -> resourceProvider.getString(R.string.mkb_error_tan_cancellation)
        // Falls back from the error's own message to its cause's localized message; if both are
        // null, Kotlin's nullable toString yields the text "null".
        MkaError.PinCancellation -> error.message ?: error.cause?.localizedMessage.toString()
        // The 5 is passed as the format argument of the string resource.
        MkaError.PinTooShort -> resourceProvider.getString(R.string.mkb_pin_management_pin_too_short, 5)
        MkaError.Empty -> error.message ?: error.cause?.localizedMessage.toString()
        MkaError.NoSecurityMethods -> resourceProvider.getString(R.string.mkb_error_no_security_methods)
        is MkaError.PushTan2StatusError -> resourceProvider.getString(R.string.mkb_error_push_tan_2_status)
        MkaError.SecurityMethodSelectionCancellation,
        MkaError.PushTan2NotSupportedCancellation -> error.message ?: error.cause?.localizedMessage.toString()
        MkaError.UnknownTanMethod -> error.message ?: error.cause?.localizedMessage.toString()
        is MkaError.WithErrorTitle -> error.message ?: error.cause?.localizedMessage.toString()
        MkaError.PushTanMigrated -> resourceProvider.getString(R.string.mkb_error_push_tan_migrated)
    }

    private fun resolveUnknownError(error: MkaError.Unknown) =
        when {
            // A resource id wins over code, message and cause, so those are ignored whenever it is
            // set.
            error.resourceId != null -> resourceProvider.getString(error.resourceId!!)
            // Without a code, the last fallback is the cause object's toString; with a code it is
            // the error's class name.
            error.code == null -> (error.message ?: error.cause?.localizedMessage ?: error.cause).toString()
            else -> (error.message ?: error.cause?.localizedMessage ?: error::class.simpleName).toString()
        }

    fun toHttpMessage(http: MkaError.Http): String {
        // Keeps only messages with non-empty text flagged humanReadable, joined by blank lines, so
        // "A" and "B" give "A\n\nB"; a null list or no survivors gives the generic error string.
        return http.messages?.filter { it.message.isNullOrEmpty().not() }
            ?.filter { it.metadata?.humanReadable == true }
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString("\n\n") { it.message.orEmpty() } ?: resourceProvider.getString(R.string.mkb_error_generic)
    }

    fun toFiSessionMessage(error: MkaError.FiSession): String {
        // Each message is prefixed by its code and a colon, so code "E1" with "x" gives "E1:x";
        // without messages it falls back to the error's message, then "HTTP " plus the status
        // code.
        return error.messages?.takeIf { it.isNotEmpty() }
            ?.joinToString("\n\n") { m ->
                (m.code?.let { "$it:" } ?: "") + m.message
            } ?: error.message ?: "HTTP ${error.statusCode}"
    }
}
