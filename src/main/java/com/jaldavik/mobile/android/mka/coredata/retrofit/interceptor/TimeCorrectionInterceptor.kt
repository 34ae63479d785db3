/*
 * Corrects the shared offset clock from the server's time. When a response has status 409 and a
 * server-time header, it closes that response, sets the clock offset and retries the request once.
 */
package com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor

import com.jaldavik.mobile.android.core.types.SFOffsetClock
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.closeQuietly

class TimeCorrectionInterceptor(private val clock: SFOffsetClock) : Interceptor {

    companion object {
        const val X_UUI_SERVER_TIME = "x-uui-server-time"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (response.code == 409) {
            // A missing header leaves the 409 response to be returned as is.
            val serverTimeHeader = response.header(X_UUI_SERVER_TIME)?.toLong()
            serverTimeHeader?.let { serverTime ->
                response.closeQuietly()
                // Server time 10000 ms and a local instant of 9000 ms give an offset of 1000.
                val timeOffset = serverTime - clock.instant.toEpochMilli()
                clock.offset = timeOffset
                return chain.proceed(request.newBuilder().build())
            }
        }

        return response
    }
}
