package com.jaldavik.mobile.android.core.network.pinning

import com.jaldavik.mobile.android.core.network.exception.HpkpFingerprintException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reads the public-key pins a server announces in its Public-Key-Pins header (each
 * pin-sha256="..." value, Base64) and hands them with the request's host to [callback]; a
 * callback that fails makes the call fail with [HpkpFingerprintException].
 */
class HpkpFingerprintInterceptor(private val callback: Callback) : Interceptor {

    interface Callback {
        fun onFingerprints(host: String, fingerprints: List<String>)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val pins = response.headers(HEADER)
            .flatMap { header -> PIN.findAll(header).map { it.groupValues[1] }.toList() }
        if (pins.isNotEmpty()) {
            try {
                callback.onFingerprints(request.url.host, pins)
            } catch (e: Exception) {
                response.close()
                throw HpkpFingerprintException(e)
            }
        }
        return response
    }

    private companion object {
        const val HEADER = "Public-Key-Pins"
        val PIN = Regex("pin-sha256\\s*=\\s*\"([^\"]+)\"")
    }
}
