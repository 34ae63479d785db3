package com.jaldavik.mobile.android.mka.coredata.protocol

import okhttp3.Interceptor

/**
 * An [Interceptor] which can be used to log the http communication.
 */
@Suppress("MemberVisibilityCanBePrivate")
interface HttpProtocollingInterceptor : Interceptor {

    /**
     * A config class for the [HttpProtocollingInterceptor].
     */
    class Config(
        val obfuscators: Map<String, ProtocolDtoObfuscatorConfig<*, *>>,
        val maximalCharCount: Int = -1
    )

    /**
     * Request header names a request can carry, one to name its log entry and one to have its body
     * left out of the log.
     */
    companion object {
        /**
         * The name which will be used to identify the request log.
         */
        const val PROTOCOL_NAME_HEADER = "X-Protocol-Name"

        /**
         * Defines that a log should have an omitted body.
         */
        const val PROTOCOL_OMIT_BODY_HEADER = "X-Protocol-Omit-Body"
    }

    /**
     * Defines which headers should be omitted in the logging.
     */
    fun omitHeader(name: String)
}
