/*
 * Reads and writes the payment and resolved-payment answers through adapters from one plain Moshi
 * instance that all the tests share. The tests pin these rules: unknown keys such as extra are
 * skipped, a missing bic reads as null, a missing or null paidAt makes reading throw
 * JsonDataException, and a written payment reads back equal.
 */
package net.melviren.android.bank.api.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The invoice capture's JSON answers for a payment and a resolved payment request. */
class PaymentResponseJsonTest {

    private val moshi = Moshi.Builder().build()

    @Test
    fun readsAPaymentAnswer() {
        // trimMargin drops the leading bar of the second line, and the line break left between the
        // two parts is only whitespace to the JSON reader; extra matches no property and must be
        // ignored.
        val json = """{"paidAt":"2024-01-02","recipient":"ACME","iban":"DE89370400440532013000",
            |"bic":"COBADEFFXXX","amount":"12.50:EUR","purpose":"Invoice 7","extra":1}""".trimMargin()
        val payment = moshi.adapter(PaymentResponse::class.java).fromJson(json)!!
        assertEquals(
            PaymentResponse("2024-01-02", "ACME", "DE89370400440532013000", "COBADEFFXXX", "12.50:EUR", "Invoice 7"),
            payment
        )
    }

    @Test
    fun aMissingBicFallsBackToNull() {
        val json = """{"requesterUri":"https://example.org/r/1","recipient":"ACME","iban":"DE89370400440532013000",
            |"amount":"1.00:EUR","purpose":"p","status":"paid"}""".trimMargin()
        val resolved = moshi.adapter(ResolvePaymentResponse::class.java).fromJson(json)!!
        assertNull(resolved.bic)
        assertEquals("paid", resolved.status)
    }

    @Test
    fun aMissingOrNullRequiredFieldIsRejected() {
        val adapter = moshi.adapter(PaymentResponse::class.java)
        assertThrows(JsonDataException::class.java) {
            // This case has no paidAt key at all, while the next sends it as an explicit null;
            // both must throw.
            adapter.fromJson("""{"recipient":"ACME","iban":"X","amount":"1","purpose":"p"}""")
        }
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"paidAt":null,"recipient":"ACME","iban":"X","amount":"1","purpose":"p"}""")
        }
    }

    @Test
    fun writesTheAnswerBack() {
        val adapter = moshi.adapter(PaymentResponse::class.java)
        // bic is null here; Moshi leaves null values out of the JSON by default, so reading it
        // back relies on a missing bic falling back to null.
        val payment = PaymentResponse("d", "r", "i", null, "a", "p")
        assertEquals(payment, adapter.fromJson(adapter.toJson(payment)))
    }
}
