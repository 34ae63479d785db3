package com.jaldavik.mobile.android.mka.coredomain.turnoverrange

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertTrue
import org.junit.Test

class AvoidTanDecisionResolverTest {

    @Test
    fun askingShowsTheDialogAndWaitsForTheUsersDecision() = runBlocking {
        val resolver = AvoidTanDecisionResolver()
        launch { resolver.showAvoidTanDecisionDialogEventFlow.first(); resolver.submitDecision(true) }
        yield()

        assertTrue(resolver.getAvoidTanUserDecision())
    }
}
