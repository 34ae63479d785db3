/*
 * Checks MkaWebViewFragment online and offline. show() builds an activity and sets the
 * capabilities of the active network in Robolectric's ConnectivityManager shadow: Wi-Fi transport
 * when online, no transport otherwise. It then attaches the fragment with a URL and a title
 * argument. The tests read the WebView's last loaded URL from its shadow, the visibility of the
 * views and the activity's title.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.webview

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.mkabanking.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The web view screen: it shows the page its arguments name under their title, or its error view when offline. */
@RunWith(RobolectricTestRunner::class)
class MkaWebViewFragmentTest {

    private fun show(online: Boolean): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            // The offline case relies on capabilities that have no transport type at all.
            if (online) shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        // Set before the fragment is added, so any connectivity check during the fragment's
        // creation already sees this network state.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val fragment = MkaWebViewFragment().apply {
            arguments = bundleOf("url" to "https://bank.example/pfm", "title" to "Finanzplaner")
        }
        // commitNow runs the fragment's lifecycle synchronously, so its views exist when the tests
        // look them up.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    @Test
    fun thePageOfItsArgumentsIsShownUnderTheirTitle() {
        val activity = show(online = true)
        val web = activity.findViewById<WebView>(R.id.wv_content)

        // The shadow records the URL passed to loadUrl, so this shows which page was requested,
        // not that it was rendered.
        assertEquals("https://bank.example/pfm", shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals("Finanzplaner", activity.title)
    }

    @Test
    fun offlineTheErrorViewShowsInstead() {
        val activity = show(online = false)

        assertEquals(View.GONE, activity.findViewById<WebView>(R.id.wv_content).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_no_connection_error).visibility)
    }
}
