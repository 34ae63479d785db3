/*
 * Drives the SFM call through Retrofit against a MockWebServer that holds one queued JSON answer
 * with a kill-switch section and a nav section. The request object is turned into its DTO and sent
 * under a version and a path segment. The test then reads back both what went out and what the
 * answer maps to.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.sfm.toDto
import com.jaldavik.mobile.android.appvantage.domain.model.sfm.SfmNavDataType
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sf.SfmRequest

/** The older data layer's SFM request: the app's and bank's data go out, the sections it answers are read. */
class OlderSfmServiceTest {

    private val server = MockWebServer()
    private val service = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(SfmService::class.java)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theSectionsOfABankAreAskedForAndRead() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"killSwitch":{"endOfSupport":true,"endOfSupportMsg":"Bitte aktualisieren",
            "endOfSupportStore":false},"nav":{"hash":"h2","status":"CHANGED","data":[{"navId":7,"type":"URL","label":"Hilfe",
            "url":"https://example.org/hilfe"},{"navId":8,"type":"NEW"}]}}"""))

        // The trailing nulls leave the optional parts unset, and the "h1" value is expected to
        // appear in the sent body under the key agency.
        val request = SfmRequest("app", "100", 2, "10050000", listOf("10050000"), "h1", null, null, null, null)
        val answer = service.get("v2", "banking", request.toDto()).body()!!.toDomainModel()

        val sent = server.takeRequest()
        assertEquals("/v2/banking", sent.path)
        val body = sent.body.readUtf8()
        // The body itself is the assertion's message, so a failing check shows exactly what was
        // sent, including any stray phone entry.
        assertTrue(body, body.contains("\"blz\":\"10050000\"") && body.contains("\"agency\":\"h1\"") && !body.contains("phone"))
        assertTrue(answer.killSwitch!!.endOfSupport)
        // The second nav entry's type NEW has no matching value and is expected to map to UNKNOWN
        // rather than fail the mapping.
        assertEquals(listOf(SfmNavDataType.URL, SfmNavDataType.UNKNOWN), answer.nav!!.data!!.map { it.type })
        assertEquals("Hilfe", answer.nav!!.data!![0].label)
        // The answer has no agency section, so the mapped model keeps agency null.
        assertNull(answer.agency)
    }
}
