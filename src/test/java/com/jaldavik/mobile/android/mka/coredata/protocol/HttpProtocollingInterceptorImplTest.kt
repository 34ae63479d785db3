/*
 * Tests the protocolling interceptor through a real OkHttp call to a loopback MockWebServer. A
 * fixed clock, a fixed session id and an in-memory storage let the tests read back what was
 * logged. The interceptor records each call as one protocol with a request entry and a response
 * entry. It removes its control headers before the request leaves, so the server never sees them.
 * It also logs without consuming the body the caller reads.
 */
package com.jaldavik.mobile.android.mka.coredata.protocol

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.jaldavik.mobile.android.core.protocols.InMemoryProtocolsStorage
import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import com.jaldavik.mobile.android.core.types.SFClock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import java.net.InetAddress

class HttpProtocollingInterceptorImplTest {

    /**
     * Binds to the loopback address on port 0, so the system picks a free port for each test
     * instance.
     */
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
    private val storage = InMemoryProtocolsStorage()
    private val time = LocalDateTime.of(2024, 1, 2, 3, 4)
    /**
     * The clock always returns the same instant, so the timestamps in the log are fixed.
     */
    private val clock = object : SFClock {
        override val zonedNow: ZonedDateTime get() = time.atZone(ZoneOffset.UTC)
        override val instant: Instant get() = zonedNow.toInstant()
        override val now: LocalDateTime get() = time
        override val today: LocalDate get() = time.toLocalDate()
    }
    /**
     * Pretty-printing Gson is why the logged bodies show a space after each colon, as asserted
     * below.
     */
    private val interceptor = HttpProtocollingInterceptorImpl(
        GsonBuilder().setPrettyPrinting().create(), JsonParser(), { "session-1" }, storage,
        HttpProtocollingInterceptor.Config(emptyMap()), clock
    )
    /**
     * Registered as an application interceptor, so it sees the request before OkHttp sends it and
     * the response before the caller reads it.
     */
    private val client = OkHttpClient.Builder().addInterceptor(interceptor).build()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun callIsLoggedAsRequestAndResponseUnderItsProtocolNameAndReachesTheServerUnchanged() {
        // The omitted name is lower case while the request sends "Authorization", and the value is
        // still kept out of the log, so header matching ignores case.
        interceptor.omitHeader("authorization")
        server.enqueue(MockResponse().setBody("""{"state":"ok"}""").setHeader("Content-Type", "application/json"))

        val response = client.newCall(
            Request.Builder().url(server.url("/service/login?x=1"))
                .header(HttpProtocollingInterceptor.PROTOCOL_NAME_HEADER, "Login")
                .header("Authorization", "Bearer secret")
                .post("""{"user":"u1"}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute()

        // The caller still reads the full response body after the interceptor has logged it.
        assertEquals("""{"state":"ok"}""", response.body!!.string())
        val recorded = server.takeRequest()
        // The protocol-name header is stripped before sending, while the omitted Authorization
        // header still reaches the server; omitting only affects the log.
        assertNull(recorded.getHeader(HttpProtocollingInterceptor.PROTOCOL_NAME_HEADER))
        assertEquals("Bearer secret", recorded.getHeader("Authorization"))

        // The protocol's topic is taken from the protocol-name header.
        assertEquals("Login", storage.protocols.single().topic)
        assertEquals("session-1", storage.protocols.single().sessionId)
        assertEquals(
            listOf(ProtocolEntry.Type.NETWORK_REQUEST, ProtocolEntry.Type.NETWORK_RESPONSE),
            storage.entries.map { it.type }
        )
        val requestLog = storage.entries[0].body
        // The request log starts with the method and the URL without its query string, and the
        // query parameter appears separately as "x: 1".
        assertTrue(requestLog, requestLog.startsWith("POST\n" + server.url("/service/login")))
        assertTrue(requestLog, requestLog.contains("x: 1") && requestLog.contains("\"user\": \"u1\""))
        assertFalse(requestLog, requestLog.contains("secret"))
        assertTrue(storage.entries[1].body.contains("\"state\": \"ok\""))
    }

    @Test
    fun omittedBodyIsNotLoggedAndPathIsTheDefaultName() {
        server.enqueue(MockResponse().setBody("{}"))

        client.newCall(
            Request.Builder().url(server.url("/service/pin"))
                .header(HttpProtocollingInterceptor.PROTOCOL_OMIT_BODY_HEADER, "")
                .post("""{"pin":"1234"}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().close()

        assertNull(server.takeRequest().getHeader(HttpProtocollingInterceptor.PROTOCOL_OMIT_BODY_HEADER))
        // Without a protocol-name header the topic falls back to the request path.
        assertEquals("/service/pin", storage.protocols.single().topic)
        // The PIN in the body appears in no logged entry.
        assertFalse(storage.entries.joinToString { it.body }.contains("1234"))
    }
}
