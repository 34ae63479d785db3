/*
 * Encrypts each request body and decrypts each successful response using a random key and IV made
 * for that call. The key and IV are encrypted with CryptoUtils.sfEncrypt and sent in a header. The
 * same pair then decrypts the reply.
 */
package com.jaldavik.mobile.android.core.sfm.fingerprint

import android.util.Base64
import com.jaldavik.mobile.android.core.crypto.CryptoUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class SfmCryptoInterceptor : Interceptor {

    companion object {
        private const val ACCEPT = "Accept"
        private const val APPLICATION_JSON_UTF8 = "application/json; charset=UTF-8"
        private const val CONTENT_TYPE = "Content-Type"
        private const val X_JALDAVIK_LMS_SK = "X-jaldavik-lms-sk"
    }

    // Encrypts the request body with a fresh AES key/IV and sends the encrypted key material in a header
    override fun intercept(chain: Interceptor.Chain): Response {
        // A new pair is made for each call, and this same pair must decrypt the response to this
        // call.
        val encKey = CryptoUtils.createRandomBytes(16)
        val encIv = CryptoUtils.createRandomBytes(16)
        chain.request().body?.let { body ->
            val requestBodyBuffer = Buffer().apply {
                body.writeTo(this)
            }
            val encInputData = CryptoUtils.doAES(true, requestBodyBuffer.readByteArray(), encKey, encIv)

            val mediaType = APPLICATION_JSON_UTF8.toMediaType()

            // Joining them gives 32 bytes: the key in bytes 0–15 and the IV in bytes 16–31.
            val encData = encKey + encIv
            val sfEncryptedData = CryptoUtils.sfEncrypt(true, encData)
            // URL-safe Base64 without line wrapping keeps the value on one line, as a header value
            // requires.
            val sfEncKey = Base64.encodeToString(sfEncryptedData, Base64.NO_WRAP or Base64.URL_SAFE)

            val request = chain.request().newBuilder()
                .header(CONTENT_TYPE, APPLICATION_JSON_UTF8)
                .header(ACCEPT, APPLICATION_JSON_UTF8)
                .header(X_JALDAVIK_LMS_SK, sfEncKey)
                .method(chain.request().method, encInputData.toRequestBody(mediaType, 0, encInputData.size))
                .build()

            val response = chain.proceed(request)

            // A 304 response is passed on as it is, and its body is not decrypted.
            if (response.code == 304) { return response.newBuilder().build() }
            if (response.isSuccessful) {
                response.body?.bytes()?.let { encResponseBody ->
                    return response.newBuilder()
                        .body(CryptoUtils.doAES(false, encResponseBody, encKey, encIv).toResponseBody(mediaType))
                        .build()
                }
            }
            // Reached when the status is neither 304 nor successful, or when the response has no
            // body. The response is closed before the IOException below is thrown.
            response.close()
        }
        // Also reached when the request has no body, so such a request is never sent.
        throw IOException()
    }
}
