/*
 * Checks the bank lookup call against a local MockWebServer. Retrofit with the Gson converter
 * builds the service on the server's URL, and one canned JSON answer is queued. The test then
 * checks both the path the call sent and the values mapped from the answer's payload.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The older data layer's bank lookup: the bank code goes out as a query, the answer maps to the bank's data. */
class KeaServiceTest {

    private val server = MockWebServer()
    private val service = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(KeaService::class.java)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theBankOfABankCodeIsRead() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"payload":{"blz":"10050000","bankName":"Sparkasse","rzId":3,"pinFormat":1,
            "pinLengthMin":5,"pinLengthMax":38,"tanFormat":1,"tanLengthMin":6,"tanLengthMax":6,"isUserIdNeeded":true},"messages":[]}"""))

        val response = service.getKeaData("10050000")

        // takeRequest returns the request the call actually sent, and the bank code must travel as
        // the blz query parameter under this fixed path.
        assertEquals("/service/ikea/v1/byblz/v1?blz=10050000", server.takeRequest().path)
        val kea = response.body()!!.data.toDomainModel()
        assertEquals("Sparkasse", kea.bankName)
        assertEquals(5, kea.pinLengthMin)
        assertTrue(kea.isUserIdNeeded)
    }
}
