/*
 * Wires `CreateP2PPaymentsRepositoryImpl` to a real Retrofit service aimed at a loopback
 * MockWebServer and a `Gson`-backed `MkaRequestExecutor`. Because nothing is mocked, the tests
 * cover headers, JSON serialization and response mapping end to end. One test reads a 201 payload
 * with its payment rule; the other checks that a 409 comes back as a failed result carrying the
 * status.
 */
package com.jaldavik.mobile.android.epi.data.repository

import com.google.gson.Gson
import com.jaldavik.mobile.android.epi.data.repository.payments.CreateP2PPaymentsRepositoryImpl
import com.jaldavik.mobile.android.epi.data.service.payment.CreateP2PPaymentsService
import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsAmountRequest
import com.jaldavik.mobile.android.epi.domain.model.payments.CreateP2PPaymentsRequest
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress

class P2PPaymentsRepositoryTest {

    /**
     * Port 0 lets the system pick a free loopback port.
     */
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
    private val repository = CreateP2PPaymentsRepositoryImpl(
        Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CreateP2PPaymentsService::class.java),
        MkaRequestExecutor(Gson()),
    )
    /**
     * Its payee hash "hash-1" is what the body check below looks for.
     */
    private val request = CreateP2PPaymentsRequest(CreateP2PPaymentsAmountRequest(1250), "Pizza", "hash-1", "means-1")

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun createdPaymentIsReadWithItsRules() = runBlocking {
        server.enqueue(
            MockResponse().setResponseCode(201).setBody(
                """{"payload":{"consentTokenType":"JWS","p2pPaymentId":"p-7","payeeProxyHash":"hash-1",
                "paymentRules":[{"constraint":{"maxAmount":{"euroCents":5000},"type":"MAX"},
                "startOffset":"P0D","type":"DAILY","windowDuration":"P1D"}]},"messages":[]}"""
            )
        )

        // `getOrThrow` fails the test if the result is a failure; `.data` unwraps the payload.
        val payment = repository.createP2PPayment("token-1", "key-1", request).getOrThrow().data

        val recorded = server.takeRequest()
        // The access token and the idempotency key travel as headers, not in the body.
        assertEquals("token-1", recorded.getHeader("x-epi-access-token"))
        assertEquals("key-1", recorded.getHeader("x-epi-idempotency-key"))
        // The request object is serialized into the posted body.
        assertTrue(recorded.body.readUtf8().contains("\"payeeProxyHash\":\"hash-1\""))
        assertEquals("p-7", payment.p2pPaymentId)
        // `single()` also requires exactly one rule; its `euroCents` of 5000 is read as a `Long`.
        assertEquals(5000L, payment.paymentRules.single().constraint.maxAmount.euroCents)
    }

    @Test
    fun refusedPaymentFailsWithTheHttpStatus() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"messages":[]}"""))

        // Null on success, so the cast below would fail if the 409 were not reported as an error.
        val error = repository.createP2PPayment("token-1", "key-1", request).exceptionOrNull()

        // The HTTP status 409 is kept in the error.
        assertEquals(409, (error as MkaError.Http).statusCode)
    }
}
