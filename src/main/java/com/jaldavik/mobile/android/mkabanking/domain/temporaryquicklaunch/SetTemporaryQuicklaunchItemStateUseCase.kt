/*
 * Changes the stored state of the temporary quick-launch item of one type, then refreshes
 * deeplinks through the legacy dependencies, all on the injected dispatcher.
 */
package com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch

import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItem.State
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetTemporaryQuicklaunchItemStateUseCase(
    private val repository: TemporaryQuicklaunchItemRepositoryLocal,
    private val dependencies: LegacyDependencies,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun execute(type: TemporaryQuicklaunchItemType, state: State) = withContext(dispatcher) {
        // A type with no stored item is ignored without error.
        val item = repository.find(type) ?: return@withContext

        // An unchanged state returns early, skipping both the save and the deeplink refresh.
        if (item.state == state) return@withContext

        repository.save(item.copy(state = state))

        dependencies.refreshDeeplinks()
    }
}
