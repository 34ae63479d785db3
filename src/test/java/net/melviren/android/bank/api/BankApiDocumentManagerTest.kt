/*
 * Calls the bank API document manager against a local mock server and checks both the HTTP
 * requests it sends and the Resource it returns. Answers are queued in the order the calls will
 * consume them, and runBlocking lets the suspend functions run inside plain JUnit tests. A
 * successful call yields Resource.Success with the decoded model; an error status or a body
 * missing required fields yields Resource.Error.
 */
package net.melviren.android.bank.api

import kotlinx.coroutines.runBlocking
import net.melviren.android.bank.api.models.Payment
import net.melviren.android.bank.api.models.ResolvePaymentInput
import net.melviren.android.bank.api.models.ResolvedPayment
import net.melviren.android.bank.api.requests.ErrorEvent
import net.melviren.android.core.api.Resource
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The bank SDK's payment flows through the document manager against a local server. */
class BankApiDocumentManagerTest {

    /**
     * The server starts as the test is constructed, so its URL exists before the repository is
     * built on the next line.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * Every request path is resolved against the "/api/" base.
     */
    private val manager = BankApiDocumentManager(BankApiDocumentRepository(server.url("/api/"), OkHttpClient()))

    @After
    fun stop() = server.shutdown()

    @Test
    fun resolvesAPaymentRequestAndReadsThePayment() = runBlocking {
        // The two answers are queued in call order: first the resolve, then the payment fetch.
        server.enqueue(MockResponse().setBody("""{"requesterUri":"https://shop.test/r/7","recipient":"ACME",
            "iban":"DE89370400440532013000","amount":"12.50:EUR","purpose":"Invoice 7","status":"paid"}"""))
        server.enqueue(MockResponse().setBody("""{"paidAt":"2024-01-02","recipient":"ACME",
            "iban":"DE89370400440532013000","amount":"12.50:EUR","purpose":"Invoice 7"}"""))

        // The null fourth argument is left out of the JSON sent, as the body check below shows.
        val resolved = manager.resolvePaymentRequest("r7",
            ResolvePaymentInput("ACME", "DE89370400440532013000", null, "12.50:EUR", "Invoice 7"))
        val sent = server.takeRequest()
        assertEquals("POST /api/paymentRequests/r7/payment", "${sent.method} ${sent.path}")
        assertEquals("""{"recipient":"ACME","iban":"DE89370400440532013000","amount":"12.50:EUR","purpose":"Invoice 7"}""",
            sent.body.readUtf8())
        // The answer carries no value for the fourth field, so it decodes as null.
        assertEquals(ResolvedPayment("https://shop.test/r/7", "ACME", "DE89370400440532013000", null, "12.50:EUR",
            "Invoice 7", "paid"), (resolved as Resource.Success).data)

        val payment = manager.getPayment("p1")
        assertEquals("GET /api/payments/p1", server.takeRequest().let { "${it.method} ${it.path}" })
        assertEquals(Payment("2024-01-02", "ACME", "DE89370400440532013000", null, "12.50:EUR", "Invoice 7"),
            (payment as Resource.Success).data)
    }

    @Test
    fun logsAnErrorEvent() = runBlocking {
        // An empty 204 answer still counts as a success.
        server.enqueue(MockResponse().setResponseCode(204))
        assertTrue(manager.logErrorEvent(ErrorEvent("upload failed", "d1")) is Resource.Success)
        val sent = server.takeRequest()
        assertEquals("/api/events/error", sent.path)
        assertEquals("""{"description":"upload failed","documentId":"d1"}""", sent.body.readUtf8())
    }

    @Test
    fun aRefusedOrUnreadableAnswerIsAnError() = runBlocking {
        // The first answer serves the 404 case, and the second serves the payment with only a
        // recipient.
        server.enqueue(MockResponse().setResponseCode(404).setBody("unknown payment"))
        server.enqueue(MockResponse().setBody("""{"recipient":"ACME"}"""))
        val refused = manager.getPayment("p1") as Resource.Error
        assertEquals(404, refused.responseStatusCode)
        // The error keeps the status code, and the raw body becomes its message.
        assertEquals("unknown payment", refused.message)
        val unreadable = manager.getPayment("p2") as Resource.Error
        // A body missing required fields fails Moshi's decoding, and that exception is kept on the
        // error.
        assertTrue(unreadable.exception is com.squareup.moshi.JsonDataException)
    }
}
