/*
 * Catches SSL failures on a request, refreshes the fingerprints for that request's host through
 * the use case, then retries the request once. An SSL failure on the retry propagates to the
 * caller.
 */
package com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor

import com.jaldavik.mobile.android.mka.coredomain.usecase.fingerprint.GetFingerprintsFromSfmUseCase
import javax.net.ssl.SSLException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class PinningFailedInterceptor(private val getFingerprintsFromSfmUseCase: GetFingerprintsFromSfmUseCase) :
    Interceptor {

    @Suppress("TooGenericExceptionCaught")
    override fun intercept(chain: Interceptor.Chain): Response {
        // whenever Pinning fails we know we need new fingerprints
        val request = chain.request()

        return try {
            chain.proceed(request)
        } catch (exception: SSLException) {
            // Blocks the calling thread so the retry starts only after the refresh finishes.
            runBlocking {
                getFingerprintsFromSfmUseCase.getFingerprintsForHost(host = request.url.host)
            }
            chain.proceed(request.newBuilder().build())
        }
    }
}
