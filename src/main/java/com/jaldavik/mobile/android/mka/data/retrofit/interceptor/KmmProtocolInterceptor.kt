/*
 * Adds an X-Protocol-Name header with the value "KMM Feedback" to each request passing through,
 * then continues the chain with the rebuilt request.
 */
package com.jaldavik.mobile.android.mka.data.retrofit.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class KmmProtocolInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .addHeader("X-Protocol-Name", "KMM Feedback")
                .build(),
        )
}
