/*
 * Supplies a PIN to a suspending caller: a stored PIN is returned at once. Otherwise collectors of
 * showPinInputEventFlow are asked for input, and the caller waits until onPinEntered or
 * onPinInputCancelled completes the pending deferred. Only the latest request is kept.
 */
package com.jaldavik.mobile.android.mka.coredomain.login

import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.PinStorageUseCase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class BrandingPinResolver(
    private val pinStorageUseCase: PinStorageUseCase
) {

    sealed class EnterPinResult {
        object Cancel : EnterPinResult()
        class Pin(val pin: CharArray) : EnterPinResult()
    }

    private var pinInputCompletable: CompletableDeferred<EnterPinResult>? = null

    private val mutablePinInputEventFlow = MutableSharedFlow<Unit>()
    val showPinInputEventFlow: Flow<Unit> = mutablePinInputEventFlow

    suspend fun getPin(): EnterPinResult {
        pinStorageUseCase.loadPin()?.let {
            return EnterPinResult.Pin(it)
        }
        // A request that is still waiting is failed with IllegalStateException, so its caller's
        // await throws instead of hanging.
        pinInputCompletable?.completeExceptionally(
            IllegalStateException(
                "Should not be started multiple times"
            )
        )
        val deferred = CompletableDeferred<EnterPinResult>()
        pinInputCompletable = deferred
        mutablePinInputEventFlow.emit(Unit)
        return deferred.await()
    }

    fun onPinEntered(pin: CharArray) {
        pinInputCompletable?.complete(EnterPinResult.Pin(pin))
    }

    fun onPinInputCancelled() {
        pinInputCompletable?.complete(EnterPinResult.Cancel)
    }

}
