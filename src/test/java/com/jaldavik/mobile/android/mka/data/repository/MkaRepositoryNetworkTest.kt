/*
 * Drives AccountAlertRepositoryImpl and TemplateRepositoryImpl through plain Retrofit against a
 * MockWebServer, with MkaRequestExecutor turning each HTTP answer into a Result. A success gives
 * the payload as data, with the server's messages alongside. An error status becomes MkaError.Http
 * with the status and, when the error body parses, its messages. A 200 with no body becomes
 * MkaError.Unknown. No app interceptors are installed, so only the repositories' and executor's
 * handling is exercised.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.google.gson.Gson
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.data.api.AccountAlertService
import com.jaldavik.mobile.android.mka.data.api.TemplateService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress

/** Repositories over their services and the request executor, answered by MockWebServer. */
class MkaRepositoryNetworkTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
    /**
     * The base URL is the server root, so the service paths are not prefixed with /app/ here.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
        .client(OkHttpClient()).addConverterFactory(GsonConverterFactory.create()).build()
    /**
     * The executor gets its own Gson. The error tests show it reads messages out of the bodies of
     * failed answers.
     */
    private val executor = MkaRequestExecutor(Gson())
    private val alerts = AccountAlertRepositoryImpl(retrofit.create(AccountAlertService::class.java), executor)
    private val templates = TemplateRepositoryImpl(retrofit.create(TemplateService::class.java), executor)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun answerBecomesDataWithItsMessages() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"payload":{"allowed":true},"messages":[{"code":"0020","message":"ok","metadata":{"humanReadable":true}}]}"""
        ))

        val response = alerts.checkSupportState().getOrThrow()

        assertTrue(response.data.allowed)
        assertEquals("0020", response.messages!!.single().code)
        assertEquals(true, response.messages!!.single().metadata!!.humanReadable)
    }

    @Test
    fun templateDeleteSendsItsIdAndSucceedsWithUnit() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"payload":null,"messages":[]}"""))

        val result = templates.deleteTemplate("t-1")

        // A null payload still succeeds, with Unit as the data of a call that returns nothing.
        assertEquals(Unit, result.getOrThrow().data)
        val request = server.takeRequest()
        assertEquals("DELETE", request.method)
        // The id travels as a query parameter on the DELETE, not in a body.
        assertEquals("t-1", request.requestUrl!!.queryParameter("templateId"))
    }

    @Test
    fun httpErrorBecomesMkaErrorHttpWithTheErrorBodysMessages() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500)
            .setBody("""{"payload":null,"messages":[{"code":"9050","message":"Fehler"}]}"""))

        val error = alerts.checkSupportState().exceptionOrNull() as MkaError.Http

        assertEquals(500, error.statusCode)
        assertEquals("9050", error.messages!!.single().code)
    }

    @Test
    fun httpErrorWithAnHtmlPageKeepsItsStatus() = runBlocking {
        // An HTML body cannot be read as messages, yet the error is still MkaError.Http and keeps
        // its status.
        server.enqueue(MockResponse().setResponseCode(502).setBody("<html><body>Bad Gateway</body></html>"))

        val error = alerts.checkSupportState().exceptionOrNull()

        assertEquals(502, (error as MkaError.Http).statusCode)
    }

    @Test
    fun successWithoutBodyFails() = runBlocking {
        // Status 200 with an empty body gives no payload to return, so the result is a failure
        // rather than empty data.
        server.enqueue(MockResponse().setResponseCode(200))

        val error = alerts.checkSupportState().exceptionOrNull()

        assertTrue(error is MkaError.Unknown)
    }
}
