/*
 * Wires SfcService through Retrofit with a Gson that registers the collection's own deserializer,
 * since the services list holds objects keyed by entry kind, each with a different shape. Both
 * tests reuse one fixed multi-request, and each queues a single JSON answer.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.google.gson.GsonBuilder
import com.jaldavik.mobile.android.appvantage.data.model.channel.SfcChannelMultiRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.channel.SfcChannelMultiResponseServiceCollectionDto
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sf.SfcIkeaChannelMultiResponseService

/**
 * The older data layer's channel multi-request: the request goes to the multi service, the
 * answer's IKEA entries map to the bank's data (with the collection's own deserializer), other
 * entries are dropped, and an answer without services keeps none.
 */
class SfcServiceTest {

    private val server = MockWebServer()
    private val gson = GsonBuilder()
        .registerTypeAdapter(SfcChannelMultiResponseServiceCollectionDto::class.java, SfcChannelMultiResponseServiceCollectionDto.Deserializer())
        .create()
    private val service = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(SfcService::class.java)
    /**
     * Most of these values only have to serialise, because the tests check the path and the
     * answer, not the body.
     */
    private val request = SfcChannelMultiRequestDto(emptyList(), "10050000", "c1", "Acme", "Phone", "14", 1, 2, "1.0", false, 1920, 1080, emptyList())

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theIkeaAnswerMapsToTheBanksDataAndOtherEntriesAreDropped() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"services":[{"IKEA":{"status":"OK","id":7,"version":2,"blz":"10050000",
            "bankName":"Sparkasse","hbcipt":{"rzId":3,"statusCode":0,"kundennummerBenoetigt":false,"tanFormat":1,"tanLengthMin":6,
            "tanLengthMax":6,"hbciVersion":300,"updFlag":true}}},{"BANNER":{"id":1}}]}"""))

        val answer = service.multiRequestAsync(request).body()!!.toDomainModel()

        // The call goes to this path, trailing slash included.
        assertEquals("/service/multi/", server.takeRequest().path)
        // single() also proves that the BANNER entry was dropped, leaving exactly one mapped
        // service.
        val ikea = answer.services!!.single() as SfcIkeaChannelMultiResponseService
        assertEquals("Sparkasse", ikea.bankName)
        // keaBlz stays null even though the entry carries a blz.
        assertNull(ikea.keaBlz)
        assertEquals(300, ikea.hbcipt!!.hbciVersion)
    }

    @Test
    fun anAnswerWithoutServicesKeepsNone() = runBlocking {
        server.enqueue(MockResponse().setBody("{}"))
        // An empty object maps to null services, not to an empty list.
        assertNull(service.multiRequestAsync(request).body()!!.toDomainModel().services)
    }
}
