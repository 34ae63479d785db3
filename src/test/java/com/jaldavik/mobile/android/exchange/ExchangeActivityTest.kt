/*
 * Starts `ExchangeActivity` with Koin supplying a `PinProvider` without PINs and with the
 * legal-start flag set. Requests are placed beforehand in `ExchangeProviderRepository`, a shared
 * store that `tearDown` resets. `awaitShown` polls the main looper until a view turns visible,
 * because the widget loads on the io scheduler. One test lists a confirmed request from another
 * app and cancels it; the other opens with no requests and leaves with back.
 */
package com.jaldavik.mobile.android.exchange

import android.app.Activity
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.core.exchange.ExchangeProviderRepository
import com.jaldavik.mobile.android.core.exchange.model.common.AppInfoDto
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeMode
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestDto
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestItemDto
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeType
import com.jaldavik.mobile.android.core.exchange.model.common.RequestDto
import com.jaldavik.mobile.android.core.exchange.model.common.ResponseCode
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.login.PinProvider
import com.jaldavik.smob.android.model.Benutzer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.KeyPairGenerator

/** The exchange screen: another app's confirmed request listed for an answer, back leaves with OK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class ExchangeActivityTest {

    /** The depot accounts' PINs; the test holds no depot, so none is asked for. */
    private val noPins = object : PinProvider {
        // Reports no stored PIN and no permission, and ignores all writes.
        override fun getPin(userId: Long?): CharArray? = null
        override fun savePin(pin: CharArray, storageType: Benutzer.PinType?, userId: Long?) {}
        override fun getPinAsString(userId: Long?): String? = null
        override fun deletePin(userId: Long?) {}
        override fun getPermission(userId: Long?) = false
        override fun setPermission(savePermanently: Boolean, userId: Long?) {}
        override fun savePinRules(lengthMin: Int, lengthMax: Int, userId: Long?) {}
    }

    init {
        // Started per instance and stopped in `tearDown`, since Koin keeps one global context.
        startKoin { modules(module { single<PinProvider> { noPins } }) }
        // as after the start screen; else the screen restarts the app
        AppStatus.appStartedLegally = true
    }

    @After
    fun tearDown() {
        // The repository is shared across tests, so requests added by one test are cleared before
        // the next.
        ExchangeProviderRepository.reset()
        AppStatus.appStartedLegally = false
        stopKoin()
    }

    private fun launch(): ExchangeActivity {
        val controller = Robolectric.buildActivity(ExchangeActivity::class.java)
        // Set before `setup()` so that the Material theme is in place when the layout inflates in
        // `onCreate`.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        return controller.setup().get()
    }

    /** The widget loads on the io scheduler and shows on the main thread. */
    private fun awaitShown(view: View) {
        // Up to 200 rounds of 10 ms, about two seconds. On timeout it returns without failing, so
        // the assertions that follow report the problem.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.visibility == View.VISIBLE) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aConfirmedRequestIsListedAndCancellingAnswersIt() {
        // Only the public key's encoded bytes are used, Base64-encoded into the app info.
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair().public
        // The returned id is used afterwards to read the response recorded for this request.
        val id = ExchangeProviderRepository.addRequest(RequestDto(
            AppInfoDto(2, "com.example.depot", Base64.encodeToString(key.encoded, Base64.NO_WRAP), "Depot-App", -1),
            ExchangeRequestDto(listOf(ExchangeRequestItemDto(ExchangeType.DEPOT_BANK_ACCOUNTS, "Depots da", "Keine Depots"))),
            ExchangeMode.CONFIRMED))
        val activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.rv_exchange_widget)
        awaitShown(list)
        // Measure and layout make the `RecyclerView` create its child rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        val entry = list.getChildAt(0)
        assertEquals("Depot-App", entry.findViewById<TextView>(R.id.tv_title).text.toString())
        // no depot account: nothing to hand over, only the cancel
        assertEquals("Keine Depots", entry.findViewById<TextView>(R.id.tv_request_description).text.toString())
        assertEquals(View.GONE, entry.findViewById<View>(R.id.btn_accept).visibility)

        // Cancelling answers the request and empties the list.
        entry.findViewById<View>(R.id.btn_cancel).performClick()
        awaitShown(activity.findViewById(R.id.sv_empty_view))
        // The cancellation is stored as the request's response, read back by its id.
        assertEquals(ResponseCode.CANCELLED, ExchangeProviderRepository.getResponseById(id).responseCode)
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun withoutRequestsTheEmptyViewShowsAndBackLeavesWithOk() {
        val activity = launch()
        awaitShown(activity.findViewById(R.id.sv_empty_view))
        // With nothing to answer, the empty view shows its default text.
        assertEquals(activity.getString(R.string.exchange_empty_view),
            activity.findViewById<TextView>(R.id.tv_empty_view).text.toString())

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // Back finishes the screen with `RESULT_OK`.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
