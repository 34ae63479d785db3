package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Signals to reload turnovers.
 */
internal class ReloadTurnoversSignal {
    /**
     * replay = 1 keeps one pending reload for late subscribers. With DROP_OLDEST, repeated emits
     * collapse into one and never suspend.
     */
    private val _signal = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val signal: Flow<Unit>
        get() = _signal

    fun emit() {
        // tryEmit cannot fail with DROP_OLDEST, so its result is ignored.
        _signal.tryEmit(Unit)
    }

    /**
     * After resetting, subscribers receive the next [emit] call and only any subsequent ones.
     * Subscribers that previously used to receive previous [emit] calls, won't be notified again.
     */
    fun reset() {
        _signal.resetReplayCache()
    }
}
