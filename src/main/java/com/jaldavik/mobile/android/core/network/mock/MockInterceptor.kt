/*
 * Returns canned responses from NetworkMock entries instead of calling the network while isActive
 * is true, and lets requests through unchanged while it is false. Each request becomes a
 * path_method string, which is matched by suffix against the mocks' url_method keys, so a mock URL
 * works as a path ending.
 */
package com.jaldavik.mobile.android.core.network.mock

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockInterceptor(requests: List<NetworkMock>) : Interceptor {
    private val JSON_CONTENT_TYPE: String = "application/json"
    private val requestMap: Map<String, NetworkMock> = requests.associateBy { it.asKey() }
    var isActive: Boolean = false

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isActive) return chain.proceed(chain.request())

        val path = chain.request().url.toUri().path
        val requestString = path + "_" + chain.request().method
        // Keys are tried in mock list order, so a listed-first /b_GET matches a request for /a/b
        // before /a/b_GET; no match throws.
        val requestKey = requestMap.keys.firstOrNull{ requestString.endsWith(it) } ?: throw IllegalArgumentException("No NetworkMock configured for " + path)
        val responseMock = requestMap.getValue(requestKey)
        val responseBuilder = Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_0)
                .code(responseMock.response.status)
                .message(responseMock.response.statusMessage)

        responseMock.response.body?.let {
            responseBuilder.body(it.toResponseBody(JSON_CONTENT_TYPE.toMediaType()))
        } ?: responseBuilder.body("".toResponseBody())

        responseMock.response.headers.entries.forEach { responseBuilder.addHeader(it.key, it.value) }

        return responseBuilder.build()
    }
}
