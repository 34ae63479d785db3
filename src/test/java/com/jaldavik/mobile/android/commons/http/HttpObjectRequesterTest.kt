/*
 * Sends a BeraterRequest through HttpObjectRequester.doRequest to a local MockWebServer and reads
 * what the requester wrote into the BeraterResponse. On success that is the UTF-8 body, the
 * headers as lists and a processible flag; on a 404 it is the status code and body, with the flag
 * false. Each test instance starts its own server and shuts it down afterwards.
 */
package com.jaldavik.mobile.android.commons.http

import com.jaldavik.mobile.android.base.communication.BeraterRequest
import com.jaldavik.mobile.android.base.communication.BeraterResponse
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The adviser request through the app's HTTP requester: the JSON body it posts, the answer it
 * reads, an error status kept with its body, and a server that can't be reached.
 */
@RunWith(RobolectricTestRunner::class)
class HttpObjectRequesterTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private fun send(): BeraterResponse {
        val response = BeraterResponse()
        HttpObjectRequester.doRequest(
            BeraterRequest(server.url("/berater").toString(), """{"blz":"1"}""".toByteArray()),
            response
        )
        return response
    }

    @Test
    fun theRequestIsPostedAndTheAnswerRead() {
        server.enqueue(MockResponse().setBody("""{"name":"Frau Muster"}""").addHeader("X-Id", "9"))

        val response = send()

        assertTrue(response.isProcessible)
        assertEquals("""{"name":"Frau Muster"}""", response.dataAsUtf8String)
        // Header values come as lists because a header may appear more than once.
        assertEquals(listOf("9"), response.header["X-Id"])
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("application/json", request.getHeader("Accept"))
        assertEquals("""{"blz":"1"}""", request.body.readUtf8())
    }

    @Test
    fun anErrorStatusKeepsItsBodyAndAnUnreachableServerFails() {
        server.enqueue(MockResponse().setResponseCode(404).setBody("missing"))
        val response = send()
        assertEquals(404, response.httpResponseCode)
        assertFalse(response.isProcessible)
        assertEquals("missing", response.dataAsUtf8String)

        // With the server stopped the connection fails, and send() must throw HttpException; the
        // AssertionError only runs if send() returns, and the catch clause does not swallow it.
        server.shutdown()
        try {
            send()
            throw AssertionError("no HttpException")
        } catch (expected: HttpException) {
        }
    }
}
