package net.melviren.android.bank.api.requests

import com.squareup.moshi.Moshi
import net.melviren.android.bank.api.models.ResolvePaymentInput
import org.junit.Assert.assertEquals
import org.junit.Test

/** The request that resolves a payment request: mapped from the user's input and written as JSON. */
class ResolvePaymentRequestTest {

    @Test
    fun theInputBecomesTheRequestBody() {
        val input = ResolvePaymentInput("ACME", "DE89370400440532013000", null, "12.50:EUR", "Invoice 7")
        val body = input.toResolvePaymentBody()
        val json = Moshi.Builder().build().adapter(ResolvePaymentBody::class.java).toJson(body)
        assertEquals(
            """{"recipient":"ACME","iban":"DE89370400440532013000","amount":"12.50:EUR","purpose":"Invoice 7"}""",
            json
        )
    }
}
