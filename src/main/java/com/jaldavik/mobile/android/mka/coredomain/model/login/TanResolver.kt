/*
 * Links a suspending caller to TAN input. getTan emits TanInputData and suspends until
 * onTanEntered, onTanInputCancelled or onTanInputSuccess completes the stored deferred. Callbacks
 * made before any getTan, or after completion, have no effect.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.login

import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanInputData
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanInputResult

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class TanResolver {

    private var tanInputCompletable: CompletableDeferred<TanInputResult>? = null
    private val mutableShowTanInputEventFlow = MutableSharedFlow<TanInputData>()
    val showTanInputEventFlow: Flow<TanInputData> get() = mutableShowTanInputEventFlow

    fun onTanEntered(tan: String) {
        tanInputCompletable?.complete(TanInputResult.Tan(tan))
    }

    fun onTanInputCancelled(tanInputResult: TanInputResult) {
        tanInputCompletable?.complete(tanInputResult)
    }

    fun onTanInputSuccess() {
        tanInputCompletable?.complete(TanInputResult.PushTan2Accepted)
    }

    suspend fun getTan(tanInputData: TanInputData): TanInputResult {
        // A second getTan fails the pending call, whose await then throws IllegalStateException to
        // its caller.
        tanInputCompletable?.completeExceptionally(
            IllegalStateException("Should not be started multiple times")
        )
        val completable = CompletableDeferred<TanInputResult>()
            .also { tanInputCompletable = it }
        // The flow has no replay, so without an active collector the event is lost and the await
        // keeps waiting.
        mutableShowTanInputEventFlow.emit(tanInputData)
        return completable.await()
    }
}
