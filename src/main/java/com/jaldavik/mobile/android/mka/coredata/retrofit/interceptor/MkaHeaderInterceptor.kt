/*
 * Stamps each outgoing request with a fresh random UUID nonce header and a request-time header
 * holding the clock's current instant in epoch milliseconds.
 */
package com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor

import com.jaldavik.mobile.android.core.types.SFClock
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class MkaHeaderInterceptor(private val clock: SFClock) : Interceptor {

    companion object {
        const val X_UUI_REQUEST_NONCE = "x-uui-request-nonce"
        const val X_UUI_REQUEST_TIME = "x-uui-request-time"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val orig = chain.request().newBuilder()
        val nonce = UUID.randomUUID().toString()
        // addHeader appends rather than replaces, so a request that already has one of these
        // headers ends up with two values for it.
        return chain.proceed(
            orig
                .addHeader(X_UUI_REQUEST_NONCE, nonce)
                .addHeader(X_UUI_REQUEST_TIME, clock.instant.toEpochMilli().toString())
                .build()
        )
    }
}
