/*
 * Declares an exception type and a check that sorts socket, DNS, TLS handshake and connection
 * failures into network failures.
 */
package de.zalvenex.library.api.network

import okhttp3.internal.http2.ConnectionShutdownException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

class NetworkTimeoutException : Exception() {
    companion object {
        /**
         * Because `is` also matches subclasses, any subclass of these types counts as well.
         */
        fun instanceIsOfType(exception: Exception) = exception is SocketTimeoutException ||
            exception is UnknownHostException ||
            exception is SocketException ||
            exception is ConnectionShutdownException ||
            exception is SSLHandshakeException ||
            exception is ConnectException
    }
}
