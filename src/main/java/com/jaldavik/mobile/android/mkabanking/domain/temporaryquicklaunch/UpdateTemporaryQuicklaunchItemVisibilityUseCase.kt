/*
 * Hides every visible temporary quicklaunch item, then refreshes deeplinks, on the injected
 * dispatcher (IO by default), returning any thrown exception as a failed Result.
 */
package com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch

import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItem.State
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateTemporaryQuicklaunchItemVisibilityUseCase(
    private val repository: TemporaryQuicklaunchItemRepositoryLocal,
    private val dependencies: LegacyDependencies,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun execute() : Result<Unit> {
        return runCatching {
            withContext(dispatcher) {
                // Saves go one item at a time, so a throwing save ends the loop, keeps earlier
                // saves and skips the refresh.
                repository.all()
                    .filter { it.state == State.VISIBLE }
                    .map { it.copy(state = State.NOT_VISIBLE) }
                    .forEach { repository.save(it) }
                dependencies.refreshDeeplinks()
            }
        }
    }
}
