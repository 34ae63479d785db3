/*
 * Sends the silent-login servlet call through SilentLoginRepositoryImpl, built on the client from
 * NetworkBuilder.provideSilentLoginOkHttpClient, and through NbfSilentLoginWebViewViewModel, with
 * MockWebServer answering. The repository tests check the POSTed form body, the Accept header and
 * how a 302 with Set-Cookie headers becomes a CookieData of target and cookies. The view model
 * works on Dispatchers.IO and publishes through navigationTarget, so the tests idle the main
 * looper in a polling loop until a value arrives or five seconds pass. Each test instance starts
 * its own server and shuts it down after the test.
 */
package com.jaldavik.mobile.webview

import android.os.Looper
import android.webkit.CookieManager
import com.jaldavik.mobile.android.core.types.SFOffsetClock
import com.jaldavik.mobile.webview.network.NetworkBuilder
import com.jaldavik.mobile.webview.repository.CookieData
import com.jaldavik.mobile.webview.repository.SilentLoginRepositoryImpl
import com.jaldavik.mobile.webview.silentlogin.NbfSilentLoginWebViewViewModel
import com.jaldavik.mobile.webview.usecase.SilentLoginUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZoneId

/** The web view's silent login: the servlet's redirect and cookies over the part's own client, then the view model. */
@RunWith(RobolectricTestRunner::class)
class WebViewSilentLoginTest {

    private val server = MockWebServer().apply { start() }
    private val repository = SilentLoginRepositoryImpl(NetworkBuilder(OkHttpClient.Builder()).provideSilentLoginOkHttpClient())
    private val viewModel = NbfSilentLoginWebViewViewModel(
        Dispatchers.IO, SilentLoginUseCase(repository, SFOffsetClock { ZoneId.of("Europe/Berlin") }))
    private val loginData = NbfWebViewConfig.SilentLoginData(
        server.url("/servlet").toString(), "user1", "12345".toCharArray(), "10050000", "app", "secret")

    @After
    fun stop() = server.shutdown()

    @Test
    fun redirectGivesItsTargetAndCookies() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(302).setHeader("Location", "https://bank.test/home")
            .addHeader("Set-Cookie", "SID=1; Path=/").addHeader("Set-Cookie", "LB=a"))

        // The 302 itself reaches the repository: its Location becomes the target, and each
        // Set-Cookie header becomes one list entry, in the order sent.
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

        // Queued responses are served in order, so the first call takes the 200 page and the
        // second the 302 without cookies.
        assertTrue(repository.loadLoginCookies(url, "s").isFailure)
        assertTrue(repository.loadLoginCookies(url, "s").exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun viewModelSignsInSetsTheCookiesAndNavigates() {
        server.enqueue(MockResponse().setResponseCode(302).setHeader("Location", "https://bank.test/home")
            .addHeader("Set-Cookie", "SID=1"))

        // With if_silent_login=true in the URL the view model posts a signature to the servlet URL
        // of loginData, stores the returned cookies for the target in CookieManager and publishes
        // the target.
        viewModel.loginSilently("https://bank.test/start?if_silent_login=true", loginData)

        assertEquals("https://bank.test/home", awaitTarget())
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body.startsWith("signature=") && body.contains("."))
        assertTrue(CookieManager.getInstance().getCookie("https://bank.test/home").contains("SID=1"))
    }

    @Test
    fun viewModelPassesOtherUrlsOnAndReportsARefusedLoginAsNoTarget() {
        // Without the flag the URL comes back as the target unchanged, and no response is queued
        // for it.
        viewModel.loginSilently("https://bank.test/plain", loginData)
        assertEquals("https://bank.test/plain", awaitTarget())

        server.enqueue(MockResponse().setResponseCode(403))
        val targets = mutableListOf<String?>()
        // observeForever delivers the value already held, the plain URL, at once; clearing the
        // list leaves only what the refused login publishes.
        viewModel.navigationTarget.observeForever { targets.add(it) }
        targets.clear()
        viewModel.loginSilently("https://bank.test/start?if_silent_login=true", loginData)
        val end = System.currentTimeMillis() + 5000
        while (targets.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, targets.size)
        // A 403 yields exactly one emission, null, in place of a target.
        assertNull(targets[0])
    }

    /**
     * Polls for up to five seconds, idling the main looper so posted values are delivered; returns
     * null when none arrives in time.
     */
    private fun awaitTarget(): String? {
        val end = System.currentTimeMillis() + 5000
        while (viewModel.navigationTarget.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.navigationTarget.value
    }
}
