package com.jaldavik.mobile.webview

import com.jaldavik.mobile.webview.network.NetworkBuilder
import com.jaldavik.mobile.webview.repository.CookieData
import com.jaldavik.mobile.webview.repository.SilentLoginRepositoryImpl
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The web view's silent login: the login servlet's redirect and cookies over its own client. */
class WebViewSilentLoginTest {

    private val server = MockWebServer().apply { start() }
    private val repository = SilentLoginRepositoryImpl(NetworkBuilder(OkHttpClient.Builder()).provideSilentLoginOkHttpClient())

    @After
    fun stop() = server.shutdown()

    @Test
    fun redirectGivesItsTargetAndCookies() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(302).setHeader("Location", "https://bank.test/home")
            .addHeader("Set-Cookie", "SID=1; Path=/").addHeader("Set-Cookie", "LB=a"))

        val result = repository.loadLoginCookies(server.url("/login").toString(), "abc.def")

        val sent = server.takeRequest()
        assertEquals("POST", sent.method)
        assertEquals("signature=abc.def", sent.body.readUtf8())
        assertEquals("text/html", sent.getHeader("Accept"))
        assertEquals(CookieData("https://bank.test/home", listOf("SID=1; Path=/", "LB=a")), result.getOrThrow())
    }

    @Test
    fun plainPageOrRedirectWithoutCookiesFails() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(200).setBody("<html/>"))
        server.enqueue(MockResponse().setResponseCode(302).setHeader("Location", "https://bank.test/home"))
        val url = server.url("/login").toString()

        assertTrue(repository.loadLoginCookies(url, "s").isFailure)
        assertTrue(repository.loadLoginCookies(url, "s").exceptionOrNull() is IllegalArgumentException)
    }
}
