/*
 * Builds the client the way the app's modules do: the core module's base OkHttp builder for a
 * release build, OkHttpFactory with a user-agent network interceptor, RetrofitFactory under /app/,
 * and the payment turnover service from NetworkModule. PaymentTurnoversRepositoryImpl then fetches
 * turnovers from a MockWebServer through MkaRequestExecutor. The tests check how each
 * TurnoverRange becomes query parameters. A date range sends the from and to booking dates and no
 * day count; a day count sends turnoverDays and no dates. An error answer becomes MkaError.Http
 * with the server's messages.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.google.gson.Gson
import com.jaldavik.mobile.android.core.network.OkHttpFactory
import com.jaldavik.mobile.android.core.network.RetrofitFactory
import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredata.UserAgentInterceptor
import com.jaldavik.mobile.android.mka.coredata.di.CoreNetworkModule
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.data.di.NetworkModule
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverRange
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDate
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress
import java.security.cert.X509Certificate

/** Turnovers from the server through the part's client setup (base builder, factory, network module). */
class MkaTurnoverNetworkTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
    /**
     * Accepts every certificate. The mock server speaks plain HTTP, so no certificate check takes
     * place.
     */
    private val voter = object : IX509TrustManagerVoter {
        override fun checkServerTrusted(x509Certificates: Array<X509Certificate>) = true
    }
    /**
     * A network interceptor runs after OkHttp has added its own default User-Agent header. That is
     * why the value given here is what the server receives, as the first test asserts.
     */
    private val client = OkHttpFactory.createClient(
        voter,
        CoreNetworkModule.provideBaseOkHttpClientBuilder(isReleaseBuild = true),
        networkInterceptors = listOf(UserAgentInterceptor("Banking/7.1")),
    )
    private val retrofit = RetrofitFactory.createClient(server.url("/app/").toString(), client, GsonConverterFactory.create(Gson()))
    /**
     * Only providePaymentTurnoverService is used from the module; it creates the service from the
     * retrofit built above.
     */
    private val networkModule = NetworkModule("r", "t", "app", Key("mock", false, Boolean::class.javaObjectType), true, listOf(), "ua")
    private val payments = PaymentTurnoversRepositoryImpl(networkModule.providePaymentTurnoverService(retrofit), MkaRequestExecutor(Gson()))

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun dateRangeSendsOnlyTheBookingDates() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"payload":{"turnoverListBooked":[]},"messages":[]}"""))

        val range = TurnoverRange.TurnoverDateRange(LocalDate.of(2026, 11, 1), LocalDate.of(2026, 11, 30))
        val result = payments.getTurnovers("acc-1", null, range).getOrThrow()

        assertTrue(result.data.isEmpty())
        val request = server.takeRequest()
        assertEquals("/app/service/turnover/v1/payment/v1", request.requestUrl!!.encodedPath)
        assertEquals("2026-11-01", request.requestUrl!!.queryParameter("fromBookingDate"))
        assertEquals("2026-11-30", request.requestUrl!!.queryParameter("toBookingDate"))
        // The two query forms are not mixed: with a date range, turnoverDays is left out.
        assertNull(request.requestUrl!!.queryParameter("turnoverDays"))
        assertEquals("Banking/7.1", request.getHeader("User-Agent"))
    }

    @Test
    fun dayCountSendsNoDatesAndAnErrorBecomesMkaErrorHttp() = runBlocking {
        // The error body has messages but no payload key; the executor still reads the messages
        // into the error.
        server.enqueue(MockResponse().setResponseCode(503).setBody("""{"messages":[{"code":"9800","message":"Wartung"}]}"""))

        val error = payments.getTurnovers("acc-1", null, TurnoverRange.TurnoverDays(90)).exceptionOrNull() as MkaError.Http

        assertEquals(503, error.statusCode)
        assertEquals("9800", error.messages!!.single().code)
        val url = server.takeRequest().requestUrl!!
        assertEquals("90", url.queryParameter("turnoverDays"))
        assertNull(url.queryParameter("fromBookingDate"))
        // The account id goes in the query as well.
        assertEquals("acc-1", url.queryParameter("accountId"))
    }
}
