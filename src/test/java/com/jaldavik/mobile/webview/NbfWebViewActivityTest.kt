/*
 * Starts NbfWebViewActivity with an NbfWebViewConfig for one URL and checks that the web view
 * inside its single fragment loaded that URL. DependencyInjection.init builds the Koin app before
 * each test. The After method clears it from NbfWebViewKoinContext so no Koin app outlives its
 * test.
 */
package com.jaldavik.mobile.webview

import android.content.Intent
import android.os.Looper
import app.strings.O
import com.jaldavik.mobile.android.core.types.SFOffsetClock
import com.jaldavik.mobile.webview.databinding.NbfWebViewFragmentBinding
import com.jaldavik.mobile.webview.di.DependencyInjection
import com.jaldavik.mobile.webview.di.NbfWebViewKoinContext
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZoneId

/** The newer web view screen: its layout hosts the web view fragment, which loads the configured page. */
@RunWith(RobolectricTestRunner::class)
class NbfWebViewActivityTest {

    @Before
    fun init() = DependencyInjection.init({ _, _, _ -> false }, {}, SFOffsetClock { ZoneId.of("Europe/Berlin") },
        OkHttpClient.Builder(), null)

    @After
    fun close() {
        NbfWebViewKoinContext.koinApp = null
    }

    @Test
    fun theScreenShowsThePageInItsWebViewFragment() {
        val url = "https://bank.test/statement"
        // the config under the key the screen reads
        val intent = Intent(RuntimeEnvironment.getApplication(), NbfWebViewActivity::class.java)
            .putExtra(O.a(18312), NbfWebViewConfig(url))
        val controller = Robolectric.buildActivity(NbfWebViewActivity::class.java, intent)
        // A Material Components theme is set before setup() runs onCreate and inflates the layout.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        // Runs any work left on the main looper, such as a pending fragment transaction, before
        // the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails the test unless exactly one fragment is attached.
        val fragment = activity.supportFragmentManager.fragments.single() as NbfWebViewFragment
        val webView = NbfWebViewFragmentBinding.bind(fragment.requireView()).webview
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
