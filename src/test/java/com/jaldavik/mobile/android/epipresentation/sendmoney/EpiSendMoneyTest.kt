/*
 * Builds the send-money nav graph in a `NavHostFragment`, starting at the amount screen with a
 * contact as the argument. In Koin, the message screen's view model is replaced by one built from
 * real use cases, repositories, Retrofit services and `MkaRequestExecutor`, all talking to a
 * loopback MockWebServer. `typeAmountAndContinue` types digits and presses continue, and `idle()`
 * flushes the main looper after each step. One test follows a refused payment; the other covers
 * empty and oversized amounts.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney

import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.epi.data.repository.payments.ApproveP2PPaymentsRepositoryImpl
import com.jaldavik.mobile.android.epi.data.repository.payments.CreateP2PPaymentsRepositoryImpl
import com.jaldavik.mobile.android.epi.data.service.CryptoServiceImpl
import com.jaldavik.mobile.android.epi.data.service.EpiEncodingServiceImpl
import com.jaldavik.mobile.android.epi.data.service.EpiKeyManagerServiceImpl
import com.jaldavik.mobile.android.epi.data.service.payment.ApproveP2PPaymentsService
import com.jaldavik.mobile.android.epi.data.service.payment.CreateP2PPaymentsService
import com.jaldavik.mobile.android.epi.domain.model.Contact
import com.jaldavik.mobile.android.epi.domain.usecase.payments.ApproveP2PPaymentsUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.payments.CreateP2PPaymentsUseCase
import com.jaldavik.mobile.android.epipresentation.R
import com.jaldavik.mobile.android.epipresentation.databinding.EpiSendMoneyEnterAmountFragmentBinding
import com.jaldavik.mobile.android.epipresentation.databinding.EpiSendMoneyEnterMessageFragmentBinding
import com.jaldavik.mobile.android.epipresentation.sendmoney.entermessage.EnterMessageFragment
import com.jaldavik.mobile.android.epipresentation.sendmoney.entermessage.EnterMessageViewModel
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.model.Amount
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * The EPI send-money flow in its graph: the amount typed on the amount screen reaches the message
 * screen, whose view model sends it with the real use cases to a MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
class EpiSendMoneyTest {

    /**
     * Declared above `init`, because Kotlin runs property initializers and `init` blocks in order
     * and `init` reads the server's URL.
     */
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
    /**
     * Its hash "hash-erika" is expected in the payment request body.
     */
    private val contact = Contact("Erika", "+49 151 0000000", "hash-erika")

    init {
        val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build()
        val executor = MkaRequestExecutor(Gson())
        val encoding = EpiEncodingServiceImpl(CryptoServiceImpl())
        // Koin keeps one global context, so each `startKoin` here is matched by the `stopKoin` in
        // `tearDown`.
        startKoin {
            // Lets the `viewModel` in the second module replace the definition from
            // `EpiSendMoneyModule.module`, which is listed first.
            allowOverride(true)
            modules(EpiSendMoneyModule.module, module {
                viewModel {
                    // Built from real classes, so a click sends actual HTTP to the mock server.
                    EnterMessageViewModel(
                        CreateP2PPaymentsUseCase(CreateP2PPaymentsRepositoryImpl(retrofit.create(CreateP2PPaymentsService::class.java), executor)),
                        ApproveP2PPaymentsUseCase(ApproveP2PPaymentsRepositoryImpl(retrofit.create(ApproveP2PPaymentsService::class.java), executor)),
                        encoding,
                        EpiKeyManagerServiceImpl(encoding),
                        DefaultKeyValueDbAdapter.getInstance(),
                        LoginManager.getInstance(),
                    )
                }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun startAtAmount(): NavHostFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_graph_epi_send_money)
        graph.setStartDestination(R.id.epi_send_money_enter_amount_fragment)
        // The contact goes in as the start destination's argument under the key "contact".
        host.navController.setGraph(graph, Bundle().apply { putSerializable("contact", contact) })
        idle()
        return host
    }

    /**
     * Runs everything posted to the main looper, such as fragment transactions and `LiveData`
     * posts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The fragment for the current destination.
     */
    private fun NavHostFragment.screen() = childFragmentManager.primaryNavigationFragment!!

    private fun NavHostFragment.typeAmountAndContinue(digits: String) {
        val amount = EpiSendMoneyEnterAmountFragmentBinding.bind(screen().requireView())
        (amount.tietEnterAmount.getChildAt(0) as EditText).setText(digits)
        idle()
        amount.btnEnterAmountContinue.performClick()
        idle()
    }

    @Test
    fun aRefusedPaymentStaysOnTheMessageScreen() {
        val host = startAtAmount()
        host.typeAmountAndContinue("1250")

        val message = host.screen() as EnterMessageFragment
        assertEquals(R.id.epi_send_money_enter_message_fragment, host.navController.currentDestination!!.id)
        // The typed "1250" arrives as `Amount(1250, EUR)`, and is sent below as `euroCents` 1250.
        assertEquals(Amount(1250, Amount.EUR), message.args.amount)
        // Queued before the click, since the click sends the request.
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"messages":[]}"""))
        EpiSendMoneyEnterMessageFragmentBinding.bind(message.requireView()).btnEnterMessageContinue.performClick()

        // The request goes out off the main thread, so this waits up to 5 seconds; `!!` fails the
        // test if none arrived.
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
        // The body is passed as the assertion message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("\"euroCents\":1250") && sent.contains("\"payeeProxyHash\":\"hash-erika\""))
        // Polls for up to 5 seconds, sleeping 20 ms and idling each round so that results posted
        // to the main thread land.
        val deadline = System.currentTimeMillis() + 5000
        while (message.viewModel.progress.value != EnterMessageViewModel.ProgressState.NONE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        assertEquals(EnterMessageViewModel.ProgressState.NONE, message.viewModel.progress.value)
        // After the 409 no navigation event is set, so the flow stays on the message screen.
        assertNull(message.viewModel.navigationEvent.value)
        assertEquals(R.id.epi_send_money_enter_message_fragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun anEmptyAmountGoesOnAsZeroAndATooLargeOneKeepsTheLastValidAmount() {
        val host = startAtAmount()
        val amount = EpiSendMoneyEnterAmountFragmentBinding.bind(host.screen().requireView())
        val field = amount.tietEnterAmount.getChildAt(0) as EditText
        field.setText("")
        idle()
        // An empty field validates to `Amount.ZERO`.
        assertEquals(Amount.ZERO, amount.tietEnterAmount.validatedAmount.value)
        field.setText("500")
        // Typed right after "500" with no idle in between; the oversized value then leaves
        // `validatedAmount` null.
        field.setText("999999999999")
        idle()
        assertNull(amount.tietEnterAmount.validatedAmount.value)

        amount.btnEnterAmountContinue.performClick()
        idle()
        // Continue still carries 500, the last value that validated.
        assertEquals(Amount(500, Amount.EUR), (host.screen() as EnterMessageFragment).args.amount)
    }
}
