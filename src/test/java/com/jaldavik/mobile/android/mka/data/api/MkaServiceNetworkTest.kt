/*
 * Builds AccountAlertService the way the app does: OkHttpFactory with the time-correction, header
 * and component-flag interceptors, pointed at a MockWebServer on the loopback address. Each test
 * queues canned answers, calls checkState, and then checks what the server received or how
 * Retrofit and Gson reported the result. Both time interceptors share one SFOffsetClock, so an
 * offset set by a time conflict is read back from the same clock the request headers use.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.google.gson.JsonSyntaxException
import com.jaldavik.mobile.android.core.network.NetworkTimeout
import com.jaldavik.mobile.android.core.network.OkHttpFactory
import com.jaldavik.mobile.android.core.network.RetrofitFactory
import com.jaldavik.mobile.android.core.types.SFOffsetClock
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.ComponentFlagsInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.MkaHeaderInterceptor
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.TimeCorrectionInterceptor
import com.jaldavik.mobile.android.mka.coredomain.model.ComponentFlag
import com.jaldavik.mobile.android.mka.data.di.TrustAllTrustManager
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.ZoneOffset
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress

/** The part's services over its OkHttp setup and interceptors, answered by a local MockWebServer. */
class MkaServiceNetworkTest {

    /**
     * Port 0 takes any free port. The server starts in the initializer, so each test gets its own
     * server and tearDown shuts it down.
     */
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
    /**
     * This one clock instance goes to both TimeCorrectionInterceptor and MkaHeaderInterceptor, so
     * a correction made by one is seen by the other and by the test.
     */
    private val clock = SFOffsetClock { ZoneOffset.UTC }
    /**
     * The base URL ends in /app/, so the service's relative paths resolve beneath it, as the
     * expected path /app/service/... in the first test shows.
     */
    private val service: AccountAlertService = RetrofitFactory.createClient(
        server.url("/app/").toString(),
        OkHttpFactory.createClient(
            TrustAllTrustManager(),
            NetworkTimeout.Builder().build(),
            OkHttpClient.Builder(),
            listOf(
                TimeCorrectionInterceptor(clock),
                MkaHeaderInterceptor(clock),
                ComponentFlagsInterceptor(setOf(ComponentFlag.BRANDING, ComponentFlag.PFM))
            )
        ),
        GsonConverterFactory.create()
    ).create(AccountAlertService::class.java)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun answerIsReadIntoItsDtoAndTheRequestCarriesNonceTimeAndComponents() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"payload":{"allowed":true},"messages":[]}"""))

        val response = service.checkState()

        assertTrue(response.body()!!.data.allowed)
        val request = server.takeRequest()
        assertEquals("/app/service/accountAlert/v1/checkState/v1", request.requestUrl!!.encodedPath)
        // The flag set is sent as one comma-joined query parameter, in the order the set was
        // built.
        assertEquals("BRANDING,PFM", request.requestUrl!!.queryParameter("components"))
        assertNotNull(request.getHeader(MkaHeaderInterceptor.X_UUI_REQUEST_NONCE))
        assertNotNull(request.getHeader(MkaHeaderInterceptor.X_UUI_REQUEST_TIME))
    }

    @Test
    fun conflictWithServerTimeSetsTheClockOffsetAndRetriesOnce() = runBlocking {
        // The server time is 600 000 ms ahead of the local clock. The offset the interceptor
        // derives is that lead minus the time spent between this read and its own, which is why
        // the assertion below accepts 590 000 to 600 000.
        val serverTime = clock.instant.toEpochMilli() + 600_000
        server.enqueue(MockResponse().setResponseCode(409).setHeader(TimeCorrectionInterceptor.X_UUI_SERVER_TIME, serverTime))
        server.enqueue(MockResponse().setBody("""{"payload":{"allowed":false},"messages":[]}"""))

        val response = service.checkState()

        assertTrue(response.isSuccessful)
        // Exactly two requests reach the server: the refused one and a single retry.
        assertEquals(2, server.requestCount)
        assertTrue(clock.offset in 590_000..600_000)
    }

    @Test
    fun httpErrorCodeComesBackUnsuccessful() = runBlocking {
        // An error status is not thrown. Retrofit returns the Response with isSuccessful false and
        // the code kept.
        server.enqueue(MockResponse().setResponseCode(503).setBody("""{"messages":[]}"""))

        val response = service.checkState()

        assertFalse(response.isSuccessful)
        assertEquals(503, response.code())
    }

    @Test(expected = JsonSyntaxException::class)
    fun malformedAnswerFailsTheCall(): Unit = runBlocking {
        // The payload is an array where the DTO expects an object. Gson throws while converting,
        // and the suspend call rethrows the exception instead of returning a Response.
        server.enqueue(MockResponse().setBody("""{"payload":[true]}"""))

        service.checkState()
    }
}
