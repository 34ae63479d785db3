/*
 * Lets suspending code wait for the user's answer in a dialog: getAvoidTanUserDecision emits a
 * show event, then suspends until submitDecision completes the stored deferred with the choice.
 */
package com.jaldavik.mobile.android.mka.coredomain.turnoverrange

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class AvoidTanDecisionResolver {
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and the caller
     * keeps waiting.
     */
    private val mutableShowAvoidTanDecisionDialogEventFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val showAvoidTanDecisionDialogEventFlow: Flow<Unit>
        get() = mutableShowAvoidTanDecisionDialogEventFlow

    private var avoidTanDecisionCompletable: CompletableDeferred<Boolean>? = null

    fun submitDecision(avoidTanWhenFetchingTurnover: Boolean) {
        avoidTanDecisionCompletable?.complete(avoidTanWhenFetchingTurnover)
    }

    suspend fun getAvoidTanUserDecision(): Boolean {
        // A new request fails an earlier caller that is still waiting before its deferred is
        // replaced.
        avoidTanDecisionCompletable?.completeExceptionally(IllegalStateException("Should not be started multiple times"))
        val deferred = CompletableDeferred<Boolean>()
        avoidTanDecisionCompletable = deferred
        mutableShowAvoidTanDecisionDialogEventFlow.emit(Unit)
        val avoidTanUserDecision = deferred.await()
        return avoidTanUserDecision
    }
}
