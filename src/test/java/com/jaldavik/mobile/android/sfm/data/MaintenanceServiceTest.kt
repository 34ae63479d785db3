/*
 * Tests MaintenanceRepositoryImpl against an OkHttp MockWebServer. Each test enqueues canned
 * responses, and repository() builds the Retrofit service with Gson at the server's /sfm/ base.
 * The assertions check both the Result the repository returns and the request the server recorded.
 * The server starts as the test instance is built and shuts down after each test.
 */
package com.jaldavik.mobile.android.sfm.data

import com.jaldavik.mobile.android.sfm.data.api.SfmMaintenanceService
import com.jaldavik.mobile.android.sfm.data.repository.MaintenanceRepositoryImpl
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The maintenance request as the repository sends it over its Retrofit service: the body it
 * posts, the entries it reads back, and what a refused or failed request gives.
 */
class MaintenanceServiceTest {

    /**
     * Started at construction because repository() calls server.url, which needs a started server.
     */
    private val server = MockWebServer().apply { start() }

    /**
     * The strings after the service are passed by position. The tests show that "v1" lands in the
     * request path, and that productId and "2" are sent as numeric productId and platformId. A
     * productId that is not a number therefore makes the call fail.
     */
    private fun repository(productId: String = "7") = MaintenanceRepositoryImpl(
        Retrofit.Builder().baseUrl(server.url("/sfm/"))
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(SfmMaintenanceService::class.java),
        "v1", productId, "2", "640"
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun entriesOfTheAskedBanksComeBack() = runBlocking {
        // The server answers requests in enqueue order; the keys titel and end are read back as
        // title and endDate.
        server.enqueue(MockResponse().setBody(
            """{"status":"CHANGED","hash":"h2","data":[{"blz":"10050000","titel":"Wartung","text":"Heute","start":"01.03.2024 12:00","end":"01.03.2024 14:00"}]}"""
        ))

        val response = repository().getMaintenanceInfo("h1", listOf("10050000")).getOrThrow()

        assertEquals("CHANGED", response.status)
        assertEquals("h2", response.hash)
        assertEquals("Wartung", response.data.single().title)
        assertEquals("01.03.2024 14:00", response.data.single().endDate)
        val request = server.takeRequest()
        assertEquals("/sfm/v1/maintenance", request.path)
        assertEquals("SFM Maintenance", request.getHeader("X-Protocol-Name"))
        val body = request.body.readUtf8()
        // The message argument prints the whole body if a check fails. Ids given as strings go out
        // as JSON numbers, while the bank codes and the caller's hash go out as strings.
        assertTrue(body, body.contains("\"productId\":7") && body.contains("\"platformId\":2"))
        assertTrue(body, body.contains("\"bankcodes\":[\"10050000\"]") && body.contains("\"hash\":\"h1\""))
    }

    @Test
    fun aRefusedRequestGivesAnEmptyAnswerAndAFailedOneAFailure() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(503))
        // A 503 still gives a successful Result, holding an empty status and no entries, so
        // getOrThrow does not throw.
        val refused = repository().getMaintenanceInfo(null, listOf("1")).getOrThrow()
        assertEquals("", refused.status)
        assertTrue(refused.data.isEmpty())

        assertTrue(repository(productId = "x").getMaintenanceInfo(null, listOf("1")).isFailure)

        server.shutdown()
        // With the server shut down the connection fails, and the repository returns that as a
        // failed Result rather than throwing.
        assertTrue(repository().getMaintenanceInfo(null, listOf("1")).isFailure)
    }
}
