/*
 * Checks the resolver's question-and-answer handshake. A caller suspends in
 * getAvoidTanUserDecision until submitDecision answers it, and the dialog event flow tells the
 * other side when to ask. A second question asked while the first still waits ends the first with
 * IllegalStateException, and the one answer then goes to the second.
 */
package com.jaldavik.mobile.android.mka.coredomain.turnoverrange

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AvoidTanDecisionResolverTest {

    @Test
    fun askingShowsTheDialogAndWaitsForTheUsersDecision() = runBlocking {
        val resolver = AvoidTanDecisionResolver()
        launch { resolver.showAvoidTanDecisionDialogEventFlow.first(); resolver.submitDecision(true) }
        // yield runs the launched collector until it is waiting on the event flow, so it is
        // already subscribed when the question is asked.
        yield()

        assertTrue(resolver.getAvoidTanUserDecision())
    }

    @Test(timeout = 10_000) // without the error the first question would wait forever
    fun aSecondQuestionEndsTheFirstWithAnError() = runBlocking {
        val resolver = AvoidTanDecisionResolver()
        val first = async { runCatching { resolver.getAvoidTanUserDecision() } }
        yield()
        val second = async { resolver.getAvoidTanUserDecision() }
        yield()
        resolver.submitDecision(false)

        assertTrue(first.await().exceptionOrNull() is IllegalStateException)
        assertFalse(second.await())
    }
}
