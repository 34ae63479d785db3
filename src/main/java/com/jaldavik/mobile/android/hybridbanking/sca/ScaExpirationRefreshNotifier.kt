package com.jaldavik.mobile.android.hybridbanking.sca

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Singleton class to notify about refresh actions on SCA expiration data source.
 */
object ScaExpirationRefreshNotifier {

    /**
     * replay = 1 with DROP_OLDEST means tryEmit never fails and each new collector gets the latest
     * signal at once. The seeded value makes the first collector load immediately.
     */
    private val _notifierFLow = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        .also {
            // Initial notification to trigger the initial data load
            it.tryEmit(Unit)
        }

    // We need this custom scope to use the emit function outside of the coroutine scope
    private val scope = CoroutineScope(Dispatchers.IO)

    val notifierFlow: Flow<Unit>
        get() = _notifierFLow

    /**
     * Emitting is launched on IO so non-suspending callers can trigger it. This returns before
     * collectors receive the signal.
     */
    fun refresh() {
        scope.launch {
            _notifierFLow.emit(Unit)
        }
    }
}
