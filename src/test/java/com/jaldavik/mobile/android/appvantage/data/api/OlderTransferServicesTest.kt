/*
 * Exercises the template and scheduled-transfer services, which share one Retrofit instance on a
 * MockWebServer, and the masking applied to a TAN request before it goes into the protocol. Each
 * network test queues one answer and checks the path and headers the call sent. The masking test
 * needs no server.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.payload.AppvantagePayloadDto
import com.jaldavik.mobile.android.appvantage.data.model.tan.TanSubmissionRequestDto
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The older data layer's template and scheduled-transfer services, over the newer layer's DTOs. */
class OlderTransferServicesTest {

    private val server = MockWebServer()
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theTemplatesAreListed() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"payload":[{"templateId":"t1","toAccountName":"Anna",
            "toAccountIban":"DE02120300000000202051","amount":{"value":2500,"decimalPlaces":2,"currency":"EUR"}}],"messages":[]}"""))

        val response = retrofit.create(TemplateService::class.java).getTemplates()

        val request = server.takeRequest()
        assertEquals("/service/template/v1/list/v1", request.path)
        // The template list call must carry this versioned media type as its Accept header.
        assertEquals("application/apl.universal.ui.v1+json", request.getHeader("Accept"))
        val template = response.body()!!.data.single().toDomainModel()
        assertEquals("Anna", template.beneficiaryName)
        // The amount stays in minor units. A value of 2500 with two decimal places means 25.00,
        // yet the mapping keeps the raw 2500.
        assertEquals(2500L, template.amount!!.value)
    }

    @Test
    fun theInventoryLeavesOutAForeignLoginNotGiven() = runBlocking {
        // A 404 answer is enough here, because only the sent query and the failed response are
        // checked.
        server.enqueue(MockResponse().setResponseCode(404).setBody("{}"))

        val response = retrofit.create(ScheduledTransferService::class.java)
            .getInventory(accountKey = "k1", tanMethodId = 942, tanMediumName = "phone")

        // Only the three given arguments appear in the query, and the foreign login that is not
        // passed adds no parameter.
        assertEquals("/service/scheduledBankTransfer/v1/list/v1?accountKey=k1&tanMethodId=942&tanMediumName=phone",
            server.takeRequest().path)
        assertFalse(response.isSuccessful)
    }

    @Test
    fun theTanIsMaskedInTheProtocol() {
        val sent = AppvantagePayloadDto(TanSubmissionRequestDto(942, "phone", "123456", "o1", "k1"))

        // Masking works on a copy. The returned payload has the TAN replaced by three asterisks
        // while the other fields pass through, and the original still holds its TAN.
        val masked = ScheduledTransferService.sendTanObfuscator.obfuscateRequest(sent)

        assertEquals("***", masked.payload.tan)
        assertEquals("o1", masked.payload.orderReference)
        assertEquals("123456", sent.payload.tan)
    }
}
