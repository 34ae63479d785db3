/*
 * Models the result of one tracking request. Success holds the HTTP code. Failure separates a
 * thrown exception (Error) from an unsuccessful HTTP response (NetworkError), and either kind can
 * be turned into a network-response protocol entry.
 */
package com.jaldavik.mobile.android.core.vka.feedback

import com.jaldavik.mobile.android.core.vka.implementation.VkaProtocolEntry
import javax.net.ssl.SSLHandshakeException
import app.strings.O

sealed class VkaTrackingRequestOutcome {

    data class Success(
        val code: Int
    ) : VkaTrackingRequestOutcome() {
        override fun toString(): String {
            return O.a(10693) + code + ')'
        }
    }

    sealed class Failure : VkaTrackingRequestOutcome() {

        /**
         * verbose picks the exception's localized message; otherwise the class name is used, e.g.
         * "Exception while tracking request SSLHandshakeException".
         */
        fun toProtocolEntry(verbose: Boolean = false): VkaProtocolEntry {
            val msg = when (this) {
                is Error -> StringBuilder("Exception while tracking request ").append(
                    if (verbose) {
                        cause.localizedMessage
                    } else {
                        cause::class.java.simpleName
                    }
                ).toString()
                is NetworkError -> "code: $httpCode, message: $message"
            }
            return VkaProtocolEntry(VkaProtocolEntry.Type.NETWORK_RESPONSE, msg)
        }

        data class Error constructor(
            val cause: Throwable
        ) : Failure()

        data class NetworkError constructor(
            val httpCode: Int,
            val message: String
        ) : Failure()
    }

    val isSuccess: Boolean
        get() = this is Success

    /**
     * True only for Error whose cause is an SSLHandshakeException; a NetworkError always gives
     * false.
     */
    fun hasSSLHandshakeException(): Boolean =
        this is Failure.Error && cause is SSLHandshakeException
}
