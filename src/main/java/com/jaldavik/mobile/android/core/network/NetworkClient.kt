/*
 * Sends blocking HTTP GET and POST requests through an OkHttpClient supplied by the caller. It
 * returns the body bytes together with the status code. Both methods build their headers with
 * buildHeaders, run the call on the calling thread and wrap any IOException in NetworkException.
 * Error status codes come back in the response and are not thrown. NetworkResponse can also decode
 * the body as a string.
 */
package com.jaldavik.mobile.android.core.network

import com.jaldavik.mobile.android.core.network.exception.NetworkException
import java.io.IOException
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class NetworkClient {

    /**
     * Declared as an operator, so callers can also write networkClient[url, okHttpClient,
     * headers].
     */
    @Throws(NetworkException::class)
    operator fun get(url: String, client: OkHttpClient, headers: Map<String, String>): NetworkResponse {
        try {
            val request = Request.Builder()
                    .get()
                    .url(url)
                    .headers(buildHeaders(headers))
                    .build()
            val response = client.newCall(request).execute()
            // bytes() reads the whole body into memory. A missing body gives null content.
            return NetworkResponse(response.body?.bytes(), response.code)
        } catch (e: IOException) {
            throw NetworkException(e)
        }
    }

    @Throws(NetworkException::class)
    fun post(url: String, content: String, client: OkHttpClient, headers: Map<String, String>): NetworkResponse {
        try {
            // The body is always labelled application/json, whatever the content string holds.
            val requestBody = content.toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                    .post(requestBody)
                    .url(url)
                    .headers(buildHeaders(headers))
                    .build()
            val response = client.newCall(request).execute()
            return NetworkResponse(response.body?.bytes(), response.code)
        } catch (e: IOException) {
            throw NetworkException(e)
        }

    }

    private fun buildHeaders(headers: Map<String, String>): Headers {
        val headersBuilder = Headers.Builder()
        // Map keys are unique, so each header name is added once. An invalid name or value makes
        // add throw IllegalArgumentException, which is not an IOException and so is not wrapped by
        // the callers.
        for ((key, value) in headers) {
            headersBuilder.add(key, value)
        }
        return headersBuilder.build()
    }

    /**
     * As an inner class, each response keeps a reference to the NetworkClient that created it.
     */
    inner class NetworkResponse(val content: ByteArray?, val code: Int) {

        /**
         * Decodes the bytes as UTF-8, which is Kotlin's default for String(ByteArray). It gives
         * null when there was no body.
         */
        val contentAsString: String?
            get() = if (content != null) String(content) else null

    }
}
