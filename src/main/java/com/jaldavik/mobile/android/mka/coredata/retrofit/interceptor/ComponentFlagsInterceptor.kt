/*
 * Adds the configured component flags to every outgoing request URL as one comma-joined query
 * parameter, and passes requests through unchanged when the set is empty.
 */
package com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor

import com.jaldavik.mobile.android.mka.coredomain.model.ComponentFlag
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to append required component flags
 */
internal class ComponentFlagsInterceptor(private val componentFlags: Set<ComponentFlag>) : Interceptor {

    companion object {
        private const val COMPONENT_QUERY_PARAM_NAME = "components"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val origRequest = chain.request()
        // setQueryParameter replaces any existing value of that name; flags A and B give
        // components=A,B, using each flag's toString.
        val finalRequest =
            if (componentFlags.isEmpty()) origRequest
            else origRequest.newBuilder()
                .url(
                    origRequest.url.newBuilder()
                        .setQueryParameter(COMPONENT_QUERY_PARAM_NAME, componentFlags.joinToString(","))
                        .build()
                )
                .build()
        return chain.proceed(finalRequest)
    }
}
