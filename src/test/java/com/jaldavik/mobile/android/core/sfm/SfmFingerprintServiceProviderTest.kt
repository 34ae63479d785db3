/*
 * Runs a provider against a local MockWebServer and records each callback as a string in `events`,
 * so a test can assert which callbacks fired and in what order. `provider()` builds one that
 * points at the server's `/sfm/` path, and `failOnPins` makes the pin callback throw. Each test
 * queues one response, calls `getFingerprints`, and then inspects what was recorded and what the
 * server received.
 */
package com.jaldavik.mobile.android.core.sfm

import com.jaldavik.mobile.android.core.network.exception.HpkpFingerprintException
import com.jaldavik.mobile.android.core.sfm.fingerprint.SfmFingerprintServiceProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/**
 * The SFM fingerprint request: the hosts' names sent encrypted with their key in a header, a
 * current hash (304) reported with no fingerprints, the pins the server announces passed on,
 * and a failing pin handler reported as the request's error.
 */
@RunWith(RobolectricTestRunner::class)
class SfmFingerprintServiceProviderTest {

    /**
     * Started when the instance is built, so each test gets its own port; `tearDown` shuts it
     * down.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * Ordered log of callbacks, compared as a whole list, so an extra or reordered callback fails
     * the test.
     */
    private val events = mutableListOf<String>()

    @After
    fun tearDown() = server.shutdown()

    /**
     * The four strings after the base URL end up as path segments: "v1", "7", "2" and "640" give
     * the request path `/sfm/v1/fingerprint/7/2/640`, as checked below.
     */
    private fun provider(failOnPins: Boolean = false) = SfmFingerprintServiceProvider(
        server.url("/sfm/").toString(), "v1", "7", "2", "640", listOf("00"),
        object : SfmFingerprintServiceProvider.Callback {
            override fun onError(e: Throwable) {
                events += "error ${e::class.simpleName}"
            }

            override fun onFingerprints(hash: Long, fingerprints: Map<String, List<String>>) {
                events += "fingerprints $hash $fingerprints"
            }

            override fun onHpkpFingerprints(host: String, fingerprints: List<String>) {
                // Throws before anything is recorded, so the failing case logs no `pins` entry.
                if (failOnPins) throw IllegalStateException("store full")
                events += "pins $host $fingerprints"
            }
        }
    )

    @Test
    fun aCurrentHashIsReportedWithTheServersPins() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(304)
            .addHeader("Public-Key-Pins", "pin-sha256=\"cGluMQ==\"; pin-sha256=\"cGluMg==\"; max-age=600"))

        provider().getFingerprints(42L, listOf(URL("https://banking.example/login"), URL("https://cdn.example/x")))

        // The server's pins come first, then the hash; with a 304 the hash 42 is passed back
        // unchanged with an empty map.
        assertEquals(listOf("pins ${server.hostName} [cGluMQ==, cGluMg==]", "fingerprints 42 {}"), events)
        val request = server.takeRequest()
        assertEquals("/sfm/v1/fingerprint/7/2/640", request.path)
        assertEquals("SFM Fingerprints", request.getHeader("X-Protocol-Name"))
        assertNotNull(request.getHeader("X-jaldavik-lms-sk"))
        // If the host name appears in the body as plain text, the request was not encrypted.
        assertFalse("the body is encrypted", request.body.readUtf8().contains("banking.example"))
    }

    @Test
    fun aFailingPinHandlerIsTheRequestsError() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(304).addHeader("Public-Key-Pins", "pin-sha256=\"cGluMQ==\""))

        provider(failOnPins = true).getFingerprints(1L, listOf(URL("https://banking.example/")))

        // The handler's `IllegalStateException` surfaces as an `HpkpFingerprintException`, and
        // `onFingerprints` is not called after it.
        assertEquals(listOf("error ${HpkpFingerprintException::class.simpleName}"), events)
        // Exactly one request reached the server.
        assertTrue(server.requestCount == 1)
    }
}
