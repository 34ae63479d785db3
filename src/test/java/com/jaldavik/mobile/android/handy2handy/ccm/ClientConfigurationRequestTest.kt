/*
 * Runs a GetClientConfigurationRequest against a local MockWebServer through HttpObjectRequester
 * and reads the parsed ClientConfiguration from the response object. fetch points the request's
 * host at the server's root URL, so the path the server records comes from the request itself.
 * Each test enqueues its answers first, then calls fetch once per answer, in order.
 */
package com.jaldavik.mobile.android.handy2handy.ccm

import com.jaldavik.mobile.android.commons.http.HttpObjectRequester
import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader
import com.jaldavik.mobile.android.handy2handy.communication.request.GetClientConfigurationRequest
import com.jaldavik.mobile.android.handy2handy.communication.response.GetClientConfigurationResponse
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The client configuration (feature sets per country) fetched from the server through the app's
 * HTTP requester, and the defaults a broken or refused answer leaves.
 */
@RunWith(RobolectricTestRunner::class)
class ClientConfigurationRequestTest {

    /**
     * The server is started as each test instance is built, since JUnit makes a new instance per
     * test, and is shut down in tearDown.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private fun fetch(): ClientConfiguration {
        val request = GetClientConfigurationRequest(VersionHeader("4", "app", 1L, "1.0"), "key")
        request.host = server.url("/").toString()
        val response = GetClientConfigurationResponse()
        HttpObjectRequester.doRequest(request, response)
        return response.clientConfiguration
    }

    @Test
    fun theFeatureSetsAreReadPerCountry() {
        // SendMoney comes as the string "0" and RequestMoney as the number 1, so both forms must
        // parse.
        server.enqueue(MockResponse().setBody(
            """[{"name":"DE","features":{"SendMoney":"0","RequestMoney":1,"RequestMoney.MaxAmount":"5000","RequestMoney.MaxMsgLen":"300"}}]"""))

        val configuration = fetch()

        assertEquals("/v4/ccm/featuresets", server.takeRequest().path)
        assertFalse(configuration.isSendMoney("DE"))
        assertTrue(configuration.isRequestMoney("DE"))
        assertEquals(5000L, configuration.getRequestMoneyMaxAmount("DE"))
        // The message length of "300" in the answer is read back as 70, while the max amount of
        // "5000" comes through unchanged.
        assertEquals(70, configuration.getRequestMoneyMaxMsgLen("DE"))
        // AT is absent from the answer, so its flags come from defaults: send money on, request
        // money off.
        assertTrue(configuration.isSendMoney("AT"))
        assertFalse(configuration.isRequestMoney("AT"))
    }

    @Test
    fun aBrokenOrRefusedAnswerLeavesTheDefaults() {
        // A feature set without a features object, and a 500 answer even with a parsable body,
        // both leave SendMoney for DE at its default of true.
        server.enqueue(MockResponse().setBody("""[{"name":"DE"}]"""))
        assertTrue(fetch().isSendMoney("DE"))

        server.enqueue(MockResponse().setResponseCode(500).setBody("""[{"name":"DE","features":{"SendMoney":"0"}}]"""))
        assertTrue(fetch().isSendMoney("DE"))
    }
}
