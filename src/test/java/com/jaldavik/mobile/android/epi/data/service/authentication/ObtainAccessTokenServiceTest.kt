/*
 * Calls `ObtainAccessTokenService` directly through Retrofit against a loopback MockWebServer. The
 * first test checks the method, path, protocol header and the exact JSON that the request DTO
 * produces inside `MkaPayloadDto`, then maps the response payload to the domain token. The second
 * checks what a non-2xx answer leaves in the Retrofit `Response`.
 */
package com.jaldavik.mobile.android.epi.data.service.authentication

import com.jaldavik.mobile.android.epi.data.model.authentication.toDomain
import com.jaldavik.mobile.android.epi.data.model.authentication.toDto
import com.jaldavik.mobile.android.epi.domain.model.authentication.ObtainAccessTokenRequest
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress

class ObtainAccessTokenServiceTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
    private val service = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ObtainAccessTokenService::class.java)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun requestIsPostedInItsPayloadAndTheTokenIsRead() = runBlocking {
        // No status is set, so MockWebServer answers 200.
        server.enqueue(MockResponse().setBody("""{"payload":{"accessToken":"t-1","expiresIn":300},"messages":[]}"""))

        // The domain request is turned into a DTO and wrapped in the payload envelope before it is
        // sent.
        val response = service.obtainAccessToken(MkaPayloadDto(ObtainAccessTokenRequest("a b", "jwt").toDto()))

        val recorded = server.takeRequest()
        assertEquals("POST", recorded.method)
        assertEquals("/service/authentication-consumer/v1/obtainAccessToken/v1", recorded.path)
        // The whole body is compared as a string, so field order and the space inside "a b" must
        // match exactly.
        assertEquals("""{"payload":{"scope":"a b","assertion":"jwt"}}""", recorded.body.readUtf8())
        assertEquals("EPI: Obtain access token", recorded.getHeader("X-Protocol-Name"))
        val token = response.body()!!.data.toDomain()
        assertEquals("t-1", token.accessToken)
        assertEquals(300L, token.expiresIn)
    }

    @Test
    fun serverErrorGivesNoBody() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"messages":[]}"""))

        val response = service.obtainAccessToken(MkaPayloadDto(ObtainAccessTokenRequest("a", "jwt").toDto()))

        assertFalse(response.isSuccessful)
        // Retrofit gives no parsed body for a non-2xx answer, even though the server sent JSON.
        assertNull(response.body())
        assertEquals(500, response.code())
    }
}
