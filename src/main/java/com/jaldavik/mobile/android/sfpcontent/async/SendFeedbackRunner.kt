/*
 * Posts a support request as JSON to the feedback URL off the main thread and reports the outcome
 * on the main thread. A single-thread executor builds a pinned OkHttp client and the POST, then a
 * main-looper Handler delivers one TaskResult to the callback.
 */
package com.jaldavik.mobile.android.sfpcontent.async

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.jaldavik.hbci.Base64Coder
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager
import com.jaldavik.mobile.android.commons.ssl.DefaultUrlConnectionSSLSocketFactory
import com.jaldavik.mobile.android.commons.ssl.SFX509TrustManager
import com.jaldavik.mobile.android.sfpcontent.model.SupportRequestData
import com.jaldavik.mobile.android.sfpcontent.request.RequestBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SendFeedbackRunner @JvmOverloads constructor(
        private val requestData: SupportRequestData,
        private val versionName: String,
        private val productId: String,
        private val responseCallback: (TaskResult) -> Unit) {

    /**
     * One thread per runner, so repeated execute calls on the same instance run one after another.
     */
    private val supportExecutor: Executor = Executors.newSingleThreadExecutor()
    /**
     * Bound to the main looper so responseCallback always runs on the UI thread.
     */
    private val myHandler: Handler = Handler(Looper.getMainLooper())

    fun execute() {
        supportExecutor.execute {
            try {
                val url = RequestBuilder(productId, versionName).buildFeedbackUrl()
                val sslFingerprintManagerInstance = SSLFingerprintManager.getInstance()
                val pinnedCertificates = sslFingerprintManagerInstance.getVoterForHost(URL(url))
                // Both the socket factory and the trust manager receive the pins looked up for the
                // feedback URL's host.
                val client = OkHttpClient.Builder()
                        .callTimeout(1, TimeUnit.MINUTES)
                        .readTimeout(1, TimeUnit.MINUTES)
                        .sslSocketFactory(DefaultUrlConnectionSSLSocketFactory(pinnedCertificates),
                                SFX509TrustManager(null, pinnedCertificates))
                        .build()

                val formBody = Gson().toJson(requestData)
                val request = Request.Builder()
                        .url(url)
                        .addHeader("Authorization","Basic " + Base64Coder.encodeString("support:PASSWORD_PLACEHOLDER"))
                        .addHeader("Accept", "application/json; charset=UTF-8")
                        .post(formBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                        .build()

                // OkHttp does not throw on HTTP error statuses, so a 4xx or 5xx reply still
                // arrives as a response with no error.
                val response = client.newCall(request).execute()
                myHandler.post { responseCallback(TaskResult(response = response, error = null)) }
            } catch (e: Exception) {
                // Any exception, from URL parsing, client setup, serialization or the network
                // call, becomes a result with no response.
                myHandler.post { responseCallback(TaskResult(response = null, error = e)) }
            }
        }
    }
}
