/*
 * Runs DownloadPdfUseCase against a MockWebServer and a content Uri whose output stream
 * Robolectric's content resolver routes to a ByteArrayOutputStream, so the written bytes can be
 * compared. JUnit builds a new test instance per test, so each test starts its own server and
 * stops it afterwards. The cookie tests set or clear the CookieManager entry for the server URL
 * and check the Cookie header the server received. The last test covers RequestPermissionContract,
 * which keeps the file name and URL only in the instance that created the permission intent.
 */
package com.jaldavik.mobile.webview

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import android.webkit.CookieManager
import org.robolectric.RuntimeEnvironment
import com.jaldavik.mobile.webview.pdfdownload.RequestPermissionContract
import com.jaldavik.mobile.webview.repository.PdfRepositoryImpl
import com.jaldavik.mobile.webview.usecase.DownloadPdfUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.IOException

/** The web view's PDF download: the document fetched with the page's cookies into the chosen file. */
@RunWith(RobolectricTestRunner::class)
class WebViewPdfDownloadTest {

    private val server = MockWebServer().apply { start() }
    private val useCase = DownloadPdfUseCase(PdfRepositoryImpl())
    private val resolver = RuntimeEnvironment.getApplication().contentResolver
    private val target = Uri.parse("content://downloads.test/statement.pdf")

    @After
    fun stop() = server.shutdown()

    @Test
    fun writesTheDocumentWithTheSessionCookie() = runBlocking {
        val url = server.url("/statement.pdf").toString()
        CookieManager.getInstance().setCookie(url, "SID=1")
        server.enqueue(MockResponse().setBody("%PDF-1.4 statement"))
        val written = ByteArrayOutputStream()
        shadowOf(resolver).registerOutputStream(target, written)

        val result = useCase.execute(url, target, resolver)

        assertEquals(target, result.getOrThrow())
        assertEquals("%PDF-1.4 statement", written.toString())
        // takeRequest() returns the download's request, whose Cookie header carries the cookie set
        // for its URL.
        assertTrue(server.takeRequest().getHeader("Cookie")!!.contains("SID=1"))
    }

    @Test
    fun aDocumentWithoutCookiesIsWritten() = runBlocking {
        // Clearing every cookie leaves none stored for the download's URL.
        CookieManager.getInstance().removeAllCookies(null)
        server.enqueue(MockResponse().setBody("%PDF-1.4 terms"))
        val written = ByteArrayOutputStream()
        shadowOf(resolver).registerOutputStream(target, written)

        assertEquals(target, useCase.execute(server.url("/terms.pdf").toString(), target, resolver).getOrThrow())
        assertEquals("%PDF-1.4 terms", written.toString())
    }

    @Test
    fun aRefusedDownloadFails() = runBlocking {
        val url = server.url("/missing.pdf").toString()
        CookieManager.getInstance().setCookie(url, "SID=1")
        server.enqueue(MockResponse().setResponseCode(404))

        // A 404 reaches the caller as a failed Result holding an IOException, not as a thrown
        // exception.
        assertTrue(useCase.execute(url, target, resolver).exceptionOrNull() is IOException)
    }

    @Test
    fun aStoragePermissionGrantedAfterTheScreenWasRecreatedStartsNoDownload() {
        val granted = Intent().putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val asked = RequestPermissionContract()
        // This contract instance keeps the file name and URL when it creates the request intent.
        asked.createIntent(RuntimeEnvironment.getApplication(), Triple(arrayOf("storage"), "statement.pdf", "https://bank.example/statement.pdf"))

        assertEquals(Triple(true, "statement.pdf", "https://bank.example/statement.pdf"), asked.parseResult(Activity.RESULT_OK, granted))
        // A new instance, as after the screen is recreated, reports no grant and empty strings
        // although the intent's result says granted.
        assertEquals(Triple(false, "", ""), RequestPermissionContract().parseResult(Activity.RESULT_OK, granted))
    }
}
