/*
 * Picks the one temporary quick-launch item to show now, reading stored items from the local
 * repository on the injected dispatcher.
 */
package com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch

import com.jaldavik.mobile.android.core.types.SFClock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetActiveTemporaryQuicklaunchItemUseCase(
    private val clock: SFClock,
    private val repository: TemporaryQuicklaunchItemRepositoryLocal,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun execute(): TemporaryQuicklaunchItem? = withContext(dispatcher) {
        // A lower priority number wins, so APP_TOUR (0) beats REVIEW (2), and null comes back when
        // nothing is active.
        repository
            .all()
            .filter { it.isActive(clock.now) }
            .sortedBy { it.id.type.priority }
            .firstOrNull()
    }
}
