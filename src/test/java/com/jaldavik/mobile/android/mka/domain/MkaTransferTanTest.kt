/*
 * Sends transfers and a strong customer authentication renewal through MkaTestGraph, then checks
 * the results and the request bodies that reached the server. The transfer tests queue a
 * validation answer and a send answer, or a 910 answer followed by a plain one, and read the
 * server's request log in order. The TAN tests share challengeFollows, which saves a contract and
 * queues a 920 answer that carries a challenge. A coroutine started before the use case answers
 * the resolver's input event with a TAN or a cancel. The tests then check what was shown and what
 * was sent afterwards.
 */
package com.jaldavik.mobile.android.mka.domain

import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.login.TanResolver
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanInputResult
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import com.jaldavik.mobile.android.mka.domain.sca.ExtendScaExpirationDateUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.SendTransferUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.ValidateIbanUseCase
import com.jaldavik.mobile.android.model.Amount
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A transfer checked and sent, and the TAN step as the TAN interceptor runs it. The bank
 * transfer's own TAN path and the account an order names (looked up for the TAN screen) stop at
 * hidden strings, so the step runs here on the order that names no account: renewing the strong
 * customer authentication.
 */
@RunWith(RobolectricTestRunner::class)
class MkaTransferTanTest {

    /**
     * A new graph for each test method, closed in tearDown.
     */
    private val graph = MkaTestGraph()
    private val koin = graph.koin
    /**
     * Taken from this test's graph; the TAN tests collect this resolver's input event and answer
     * it.
     */
    private val resolver = koin.get<TanResolver>()
    /**
     * The amount is 2500 minor units with two decimal places, which the body checks below expect
     * as value 2500 and decimalPlaces 2. The bic is left null and filled from the validation
     * answer.
     */
    private val transfer = TransferRequest(null, "a1", "Max Mustermann", "DE02120300000000202051", null, null,
        Amount(2500, "EUR", 2), "Miete", null, null, null, null, null, null, null)

    @After
    fun tearDown() = graph.close()

    /**
     * Saves a contract and answers the first request with status 920 and a payload carrying order
     * reference ref-7, challenge text and method 920. The TAN tests expect the TAN step to show
     * these values together with the contract's user name, user1.
     */
    private fun challengeFollows() = runBlocking {
        koin.get<ContractListRepositoryLocal>().save(ContractList(
            BrandingContractInfo("c1", "user1", "Erika", "20050550", null, null, "Sparkasse Nord", null, null, emptyList(), null),
            emptyList()))
        graph.answer("""{"payload":{"orderId":"o-7","orderReference":"ref-7","challenge":"Auftrag freigeben",
            "tanInfoText":"TAN eingeben","tanMediumDescription":"Handy","tanMethod":{"id":920,"name":"smsTAN"}},"messages":[]}""", 920)
    }

    @Test
    fun aTransferIsCheckedAndSent() = runBlocking {
        // The two answers are queued in the order the use cases call: validation first, then the
        // send.
        graph.answer("""{"payload":{"ibanValid":true,"bic":"BYLADEM1001"},"messages":[]}""")
        graph.answer("""{"payload":null,"messages":[{"code":"0020","message":"Auftrag ausgeführt"}]}""")

        // The bic returned by validation is copied into the request, which is why the sent body
        // names BYLADEM1001.
        val check = koin.get<ValidateIbanUseCase>().validateIban(transfer.iban!!).getOrThrow().data
        val sent = koin.get<SendTransferUseCase>().doRequest(transfer.copy(bic = check.bic)).getOrThrow()

        assertEquals("0020", sent.messages!!.single().code)
        // The IBAN is sent as a query parameter on the validation path.
        assertEquals("/app/service/bankTransfer/v1/validateIban/v1?iban=DE02120300000000202051", graph.server.takeRequest().path)
        val body = graph.server.takeRequest().body.readUtf8()
        // Passing body as the assertion message prints the whole request when the check fails.
        assertTrue(body, body.contains(""""beneficiaryIban":"DE02120300000000202051","beneficiaryBic":"BYLADEM1001""""))
        assertTrue(body, body.contains(""""amount":{"value":2500,"decimalPlaces":2,"currency":"EUR"}"""))
    }

    @Test
    fun aTransferThatFailsValidationIsRefusedWithTheServersMessage() = runBlocking {
        graph.answer("""{"payload":{"ibanValid":false},"messages":[]}""")
        // The send is answered with status 400 and code 9210, which the use case is expected to
        // return as MkaError.Http carrying that status and that message list.
        graph.answer("""{"payload":null,"messages":[{"code":"9210","message":"IBAN ungültig"}]}""", 400)

        assertFalse(koin.get<ValidateIbanUseCase>().validateIban("DE00120300000000202051").getOrThrow().data.ibanValid)
        // If the send succeeds, the cast of a null result throws, and any other error type also
        // fails the cast, so either case fails the test.
        val error = koin.get<SendTransferUseCase>().doRequest(transfer.copy(iban = "DE00120300000000202051")).exceptionOrNull() as MkaError.Http

        // Status and code are compared as one pair, so a single assert covers both.
        assertEquals(400 to "9210", error.statusCode to error.messages!!.single().code)
    }

    @Test
    fun aTanMediumChoiceResendsTheTransferWithItsNumbersUnchanged() = runBlocking {
        // Status 910 carries a TAN method and one medium named Handy; the test expects the send to
        // be repeated with that medium's name.
        graph.answer("""{"payload":{"tanMethod":{"id":920,"name":"smsTAN"},"tanMedia":[{"name":"Handy"}]},"messages":[]}""", 910)
        graph.answer("""{"payload":null,"messages":[]}""")

        // The repeated send draws the second answer, an empty 200, so getOrThrow succeeds.
        koin.get<SendTransferUseCase>().doRequest(transfer.copy(bic = "BYLADEM1001")).getOrThrow()

        // Skips the first send, the one answered with 910.
        graph.server.takeRequest()
        // The repeated body must keep the original amount's value, decimal places and currency,
        // and must add tanMediumName.
        val body = graph.server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains(""""amount":{"value":2500,"decimalPlaces":2,"currency":"EUR"}"""))
        assertTrue(body, body.contains(""""tanMediumName":"Handy""""))
    }

    @Test
    fun theTanStepShowsTheChallengeAndSendsTheEnteredTanOnTheTanPath() = runBlocking {
        challengeFollows()
        // challengeFollows has queued the 920 answer; this answer is for the order sent again with
        // the TAN.
        graph.answer("""{"payload":null,"messages":[]}""")
        // Started UNDISPATCHED, so it is already waiting on the input event when execute runs; it
        // enters 123456 as soon as the event arrives.
        val shown = async(start = CoroutineStart.UNDISPATCHED) {
            resolver.showTanInputEventFlow.first().also { resolver.onTanEntered("123456") }
        }

        koin.get<ExtendScaExpirationDateUseCase>().execute().getOrThrow()

        // The event carries the contract's user name together with the payload's challenge and
        // order reference.
        assertEquals(listOf("user1", "Auftrag freigeben", "ref-7"), shown.await().run { listOf(userName, challenge, orderReference) })
        // The first request goes to the order's own path.
        assertEquals("/app/service/strongCustomerAuthentication/v1/extendExpirationDate/v1", graph.server.takeRequest().path)
        val resubmitted = graph.server.takeRequest()
        // After the TAN is entered, the order is sent to a separate path ending in Tan, with the
        // TAN and the order reference next to each other in the body.
        assertEquals("/app/service/strongCustomerAuthentication/v1/extendExpirationDateTan/v1", resubmitted.path)
        assertTrue(resubmitted.body.readUtf8().contains(""""tan":"123456","orderReference":"ref-7""""))
    }

    @Test
    fun aCancelledTanStepFailsTheOrderAndSendsNoTan() = runBlocking {
        challengeFollows()
        // Cancels on the first event. The Deferred is not kept because runBlocking waits for its
        // child coroutines anyway.
        async(start = CoroutineStart.UNDISPATCHED) {
            resolver.showTanInputEventFlow.first().also { resolver.onTanInputCancelled(TanInputResult.Cancel) }
        }

        val error = koin.get<ExtendScaExpirationDateUseCase>().execute().exceptionOrNull()

        assertEquals(MkaError.TanCancellation, error)
        // Only the first request reached the server: after a cancel nothing further is sent, and
        // no second answer is queued.
        assertEquals(1, graph.server.requestCount)
    }
}
