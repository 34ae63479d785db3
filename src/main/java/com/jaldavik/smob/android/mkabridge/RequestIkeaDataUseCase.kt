/*
 * Wraps ChannelManager's callback-based IKEA data request as a suspend call that returns a Result.
 * execute starts the request on the main thread and suspends until CompletionHandler reads the
 * return code and the serialized IKEAResponse from the reply, then resumes the coroutine. Failures
 * arrive as BrandingError, which carries a resource id from HinweisCodeHelper.
 */
package com.jaldavik.smob.android.mkabridge

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.jaldavik.mobile.android.base.lib.HinweisCode
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse
import com.jaldavik.smob.android.communication.ChannelManager
import com.jaldavik.smob.android.lib.HinweisCodeHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestIkeaDataUseCase(private val context: Context) {

    /**
     * Holds the resource id that HinweisCodeHelper maps from the reply's HinweisCode, so callers
     * can show the matching message.
     */
    class BrandingError(val resId: Int) : Exception()

    /**
     * A non-numeric blz makes toInt throw, and runCatching turns that into a failed Result;
     * CancellationException is rethrown so that cancellation still propagates instead of being
     * swallowed.
     */
    suspend fun execute(blz: String) = runCatching {
        withContext(Dispatchers.Main) {
            suspendCoroutine { continuation ->
                ChannelManager.requestIKEAData(
                    context,
                    blz.toInt(),
                    OnRequestIKEAStartHander(),
                    CompletionHandler(continuation),
                    false
                )
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    // Der Start der Anfrage wird nicht ausgewertet
    private class OnRequestIKEAStartHander : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
        }
    }

    private class CompletionHandler(private val continuation: Continuation<IKEAResponse>) :
        Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            // If the return code is missing, it defaults to NO_TOAST, which is treated as no
            // message.
            val toastCode = msg.data.getInt(
                "RETURNCODE_KEY",
                HinweisCode.NO_TOAST.ordinal
            )
            val hinweisCode = HinweisCode.values()[toastCode]
            val resId = HinweisCodeHelper.findIdForCode(hinweisCode)
            // Android 13 (TIRAMISU) and later use the typed getSerializable, while older versions
            // cast with as?, which gives null for a wrong type.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                msg.data.getSerializable(
                    "RETURNDATA_KEY",
                    IKEAResponse::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                msg.data.getSerializable("RETURNDATA_KEY") as? IKEAResponse
            }

            ChannelManager.cancelTask(true)
            // Success needs both a non-null hbcipt and NO_TOAST; for example, a response that has
            // hbcipt but another code still fails with BrandingError.
            if (result?.hbcipt != null) {
                // Die Verbindung wurde erfolgreich hergestellt
                if (hinweisCode != HinweisCode.NO_TOAST) {
                    // Meldung muss angezeigt werden --> Fehler
                    continuation.resumeWith(Result.failure(BrandingError(resId)))
                } else {
                    // Keine Meldung anzeigen --> OK, Erfolg
                    continuation.resumeWith(Result.success(result))
                }
            } else {
                // Verbindung nicht hergestellt --> Fehler
                continuation.resumeWith(Result.failure(BrandingError(resId)))
            }
        }
    }
}
