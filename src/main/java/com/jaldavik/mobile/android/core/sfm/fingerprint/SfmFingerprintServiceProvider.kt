/*
 * Fetches fingerprint lists for a set of hosts from a Retrofit service. Its client pins
 * certificates to the given HPKP fingerprints and runs SfmCryptoInterceptor. Results and
 * HpkpFingerprintException errors go to Callback. Pins reported by HpkpFingerprintInterceptor are
 * passed on through onHpkpFingerprints.
 */
package com.jaldavik.mobile.android.core.sfm.fingerprint

import com.jaldavik.mobile.android.core.network.NetworkTimeout
import com.jaldavik.mobile.android.core.network.OkHttpFactory
import com.jaldavik.mobile.android.core.network.RetrofitFactory
import com.jaldavik.mobile.android.core.network.exception.HpkpFingerprintException
import com.jaldavik.mobile.android.core.network.pinning.HpkpFingerprintInterceptor
import com.jaldavik.mobile.android.core.network.pinning.HpkpFingerprintVoter
import java.net.URL
import okhttp3.Interceptor
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

class SfmFingerprintServiceProvider(
    private val baseUrl: String,
    private val protocolVersion: String,
    private val productId: String,
    private val platformId: String,
    private val build: String,
    private val hpkpFingerprints: List<String>,
    private val callback: Callback,
    private val timeout: NetworkTimeout = NetworkTimeout.Builder().build()
) : HpkpFingerprintInterceptor.Callback {

    interface Callback {
        fun onError(e: Throwable) //SFM Fingerprint
        fun onFingerprints(hash: Long, fingerprints: Map<String, List<String>>) //SFM Fingerprint
        fun onHpkpFingerprints(host: String, fingerprints: List<String>) //HPKP Fingerprint
    }

    /**
     * Built the first time getFingerprints runs. HpkpFingerprintInterceptor is listed before
     * SfmCryptoInterceptor and gets this provider as its callback.
     */
    private val sfmFingerprintService by lazy {
        OkHttpFactory.createClient(
            voter = HpkpFingerprintVoter(hpkpFingerprints),
            timeout = timeout,
            interceptors = listOf<Interceptor>(HpkpFingerprintInterceptor(this@SfmFingerprintServiceProvider), SfmCryptoInterceptor())
        )
            .let { client ->
                RetrofitFactory.createClient(
                    baseUrl = baseUrl,
                    client = client,
                    converterFactories = *arrayOf<Converter.Factory>(GsonConverterFactory.create())
                )
            }
            .create(SfmFingerprintService::class.java)
    }

    /**
     * Only the host of each URL is sent, so several URLs on the same host give repeated entries in
     * the list.
     */
    suspend fun getFingerprints(hash: Long, urls: List<URL>) {
        try {
            urls
                .map(URL::getHost)
                .let { hosts -> SfmFingerprintRequestDto(hash, hosts) }
                .let { body -> sfmFingerprintService.getFingerprints(protocolVersion, productId, platformId, build, body) }
                .apply {
                    when (code()) {
                        // A 304 reports the caller's own hash with an empty map. Any other code
                        // with no parsed body makes no callback at all.
                        304 -> callback.onFingerprints(hash, emptyMap())
                        else -> body()?.let { response ->
                            callback.onFingerprints(response.hash, response.fingerprints)
                        }
                    }
                }
        } catch (e: HpkpFingerprintException) {
            // Only HpkpFingerprintException goes to onError. Any other exception, such as the
            // IOException that SfmCryptoInterceptor throws on a failed status, leaves this suspend
            // call.
            callback.onError(e)
        }
    }

    override fun onFingerprints(host: String, fingerprints: List<String>) {
        callback.onHpkpFingerprints(host, fingerprints)
    }
}
