/*
 * Reads payment requests through one shared adapter. The common keys sit in one string, which is
 * joined either with paymentProvider and bic or with requesterUri alone, so each case leaves the
 * other optional fields null. Leaving out iban or sending purpose as null throws
 * JsonDataException.
 */
package net.melviren.android.core.api.response

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** A payment request as the invoice capture's API answers it. */
class PaymentRequestResponseJsonTest {

    private val adapter = Moshi.Builder().build().adapter(PaymentRequestResponse::class.java)

    @Test
    fun readsAPaymentRequestWithAndWithoutBic() {
        // body has no braces because it is spliced into each object below; the four quotes at its
        // end are the closing quote of open plus the raw string's end.
        val body = """"recipient":"ACME","iban":"DE89370400440532013000","amount":"3.00:EUR","purpose":"p","status":"open""""
        assertEquals(PaymentRequestResponse("bank", null, "ACME", "DE89370400440532013000", "COBADEFFXXX", "3.00:EUR",
            "p", "open"), adapter.fromJson("""{"paymentProvider":"bank",$body,"bic":"COBADEFFXXX"}"""))
        assertEquals(PaymentRequestResponse(null, "https://shop.test/r", "ACME", "DE89370400440532013000", null,
            "3.00:EUR", "p", "open"), adapter.fromJson("""{"requesterUri":"https://shop.test/r",$body}"""))
    }

    @Test
    fun aMissingOrNullRequiredFieldIsRejected() {
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"recipient":"ACME","amount":"1","purpose":"p","status":"open"}""")
        }
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"recipient":"ACME","iban":"X","amount":"1","purpose":null,"status":"open"}""")
        }
    }
}
