/*
 * Sends a ProgressRequestBody inside a multipart form to a MockWebServer and checks that every
 * byte of the stream arrives. The stream joins 10 bytes of a with 20 bytes of b. The test
 * therefore catches a body that sends only as much as the stream first reports as available.
 */
package com.jaldavik.mobile.android.mka.data.request

import java.io.SequenceInputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressRequestBodyTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun streamThatReportsLessThanItsSizeIsSentWhole() {
        // available() of a sequence stream counts only its first part, 10 of the 30 bytes.
        val stream = SequenceInputStream("a".repeat(10).byteInputStream(), "b".repeat(20).byteInputStream())
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "doc.pdf", ProgressRequestBody(stream, "application/pdf".toMediaType(), {}))
            .build()
        // An empty 200 answer, since only the received request is checked.
        server.enqueue(MockResponse())

        // The response is closed right away, so the connection is released before the server shuts
        // down.
        OkHttpClient().newCall(Request.Builder().url(server.url("/upload")).post(body).build()).execute().close()

        assertTrue(server.takeRequest().body.readUtf8().contains("a".repeat(10) + "b".repeat(20)))
    }
}
