/*
 * Drives the push-TAN flows through MkaTestGraph's Koin graph against its MockWebServer. Each test
 * queues the server's answers in order with graph.answer, runs one use case, then checks both the
 * result and the requests that reached the server. Two tests poll until a flag flips and count
 * requests to show that polling stopped at the first approved or resolved answer. One test expects
 * RmCode 3015 to end the challenge polling with an error. The last saves a contract, answers an
 * order with status 920 and expects the TAN resolver to be asked before the order is sent on.
 */
package com.jaldavik.mobile.android.mka.domain

import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList
import com.jaldavik.mobile.android.mka.coredomain.model.login.TanResolver
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2CheckStatusPollingUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2Error
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTanChallengePollingUseCase
import com.jaldavik.mobile.android.mka.domain.sca.ExtendScaExpirationDateUseCase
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

/** The push-TAN challenge polled until approved, and an order approved in the push-TAN app. */
@RunWith(RobolectricTestRunner::class)
class MkaPushTanTest {

    /**
     * JUnit runs each test method on a new instance, so every test gets its own server, database
     * and Koin application.
     */
    private val graph = MkaTestGraph()
    private val koin = graph.koin

    /**
     * Shuts down this test's server and database so that no queued answer or open port carries
     * into the next test.
     */
    @After
    fun tearDown() = graph.close()

    /**
     * Builds the one-element message array that the challenge polling reads, with rmCode and
     * approved placed in pushTanChallengeStatus. RmText is "t" plus the code, so code 3015 gives
     * "t3015", which comes back in the error message "3015: t3015".
     */
    private fun challenge(rmCode: String, approved: Boolean) =
        """[{"message":"","category":"INFO","metadata":{"authenticationStatus":"LIMITED_AUTHENTICATION",
            "pushTanChallengeStatus":{"RmCode":"$rmCode","RmText":"t$rmCode","OrderApproved":$approved}}}]"""

    @Test
    fun theChallengeIsAskedAgainUntilTheOrderIsApproved() = runBlocking {
        // Answers are served in the order they are queued: the first poll sees OrderApproved false
        // and the second sees true.
        graph.answer(challenge("0000", false))
        graph.answer(challenge("0000", true))

        // first() takes the approved status that the flow emits. 923 is the TAN method and
        // reappears as the string "923" in the request body.
        val approved = koin.get<PushTanChallengePollingUseCase>().start("ref-7", 923, 5, 0, 0).first()

        assertTrue(approved.metadata.pushTanChallengeStatus!!.orderApproved)
        // Two requests, one for each queued answer, show that polling stopped at the approved
        // answer instead of asking a third time.
        assertEquals(2, graph.server.requestCount)
        // takeRequest returns the oldest recorded request, which here is the first poll.
        val asked = graph.server.takeRequest()
        assertEquals("/fisession/extOrderInquiry", asked.path)
        // The order reference is sent as orderId, and the numeric method id is sent as a string.
        assertEquals("""{"orderId":"ref-7","tanMethod":"923"}""", asked.body.readUtf8())
    }

    @Test
    fun aChallengeTheAppDoesNotSupportEndsThePolling() = runBlocking {
        // A single answer with RmCode 3015 and OrderApproved false is expected to end polling with
        // an error rather than lead to another poll.
        graph.answer(challenge("3015", false))

        // runCatching turns the failure thrown from first() into a value, so that its type and
        // message can be checked.
        val error = runCatching { koin.get<PushTanChallengePollingUseCase>().start("ref-7", 923, 5, 0, 0).first() }.exceptionOrNull()

        assertTrue(error is PushTan2Error.NotSupported)
        assertEquals("3015: t3015", error!!.message)
    }

    @Test
    fun theLoginsTanStatusIsPolledUntilResolved() = runBlocking {
        // String.format fills %s with the TAN status; the code 0020 and authenticationStatus NONE
        // stay the same in both answers.
        val status = """[{"message":"m","category":"INFO","code":"0020","metadata":{"authenticationStatus":"NONE","tanStatus":"%s"}}]"""
        graph.answer(status.format("PENDING"))
        graph.answer(status.format("RESOLVED"))

        // Unlike the challenge polling, which takes an Int, this use case takes the method id as a
        // string.
        val resolved = koin.get<PushTan2CheckStatusPollingUseCase>().start("ref-7", "923", 5, 0).first()

        assertEquals("RESOLVED", resolved.metadata.tanStatus)
        assertEquals("/fisession/authenticate/sca/checkTanStatus", graph.server.takeRequest().path)
        // requestCount counts every request received, including those already taken, so it is
        // still 2 after the takeRequest above.
        assertEquals(2, graph.server.requestCount)
    }

    @Test
    fun anOrderApprovedInThePushTanAppIsSentOnWithoutTan() = runBlocking {
        // Puts one contract in the local store before the order runs; the transfer TAN test shows
        // the TAN screen's user name, user1, coming from such a contract.
        koin.get<ContractListRepositoryLocal>().save(ContractList(
            BrandingContractInfo("c1", "user1", "Erika", "20050550", null, null, "Sparkasse Nord", null, null, emptyList(), null),
            emptyList()))
        // The first answer comes with status 920 and a decoupled payload (polling true, method
        // 923), which the test expects to reach the resolver as a TAN request and not as an error.
        graph.answer("""{"payload":{"orderId":"o-7","orderReference":"ref-7","decoupled":{"polling":true},
            "tanMethod":{"id":923,"name":"pushTAN"}},"messages":[]}""", 920)
        // An empty payload with status 200 answers the order that is sent on after approval.
        graph.answer("""{"payload":null,"messages":[]}""")
        val resolver = koin.get<TanResolver>()
        // With UNDISPATCHED the block runs at once up to its first suspension, so it is already
        // collecting showTanInputEventFlow when execute() runs. It approves with
        // onTanInputSuccess, the push path, instead of entering a TAN.
        val shown = async(start = CoroutineStart.UNDISPATCHED) {
            resolver.showTanInputEventFlow.first().also { resolver.onTanInputSuccess() }
        }

        // getOrThrow fails the test if the order ends in a failure.
        koin.get<ExtendScaExpirationDateUseCase>().execute().getOrThrow()

        // The resolver was asked with method 923, the id from the 920 answer's payload.
        assertEquals(923, shown.await().tanMethodId)
        // Skips the first request, which is the order that drew the 920 answer.
        graph.server.takeRequest()
        val sent = graph.server.takeRequest().body.readUtf8()
        assertTrue(sent.contains(""""orderReference":"ref-7""""))
        // Matching tan followed by a quote catches a "tan" key, while keys that only begin with
        // tan, such as tanMethod, do not match.
        assertFalse(sent.contains("tan\""))
    }
}
