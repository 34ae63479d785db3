package com.jaldavik.smob.android.giroexpress

import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.giroexpress.repository.getDomainName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.net.URL

/**
 * Giro express's servers are addresses where the program takes them. Past these calls the eID steps read the
 * app's native config and check the endpoint against a hidden string, and the identification service's pinning
 * needs the mka facade: none of them runs here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class GiroExpressServersTest {

    @Test
    fun theEidStepsAndTheIdentificationServiceTakeTheirServers() {
        val context = RuntimeEnvironment.getApplication()
        // each eID step hands its library URL(gex_zalvenex_api_url)
        assertEquals("https", URL(context.getString(R.string.gex_zalvenex_api_url)).protocol)
        // the identification repository pins its server's host and takes the server as its Retrofit base
        val state = context.getString(R.string.gex_state_server_url)
        assertEquals("localhost", state.getDomainName())
        Retrofit.Builder().baseUrl(state)
    }
}
