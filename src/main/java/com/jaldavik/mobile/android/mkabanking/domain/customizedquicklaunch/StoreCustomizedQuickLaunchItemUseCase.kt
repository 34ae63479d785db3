/*
 * Overwrites the stored quick-launch items with a new list, running the repository calls on the
 * injected dispatcher, which defaults to IO.
 */
package com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreCustomizedQuickLaunchItemUseCase(
    private val repository: CustomizedQuickLaunchRepositoryLocal,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun execute(list: List<CustomizedQuickLaunchItem>) {
        // Replaces all stored items with the given list
        withContext(dispatcher) {
            // Clearing first keeps old items from surviving, and an empty list leaves the store
            // empty.
            repository.deleteAll()
            // Items are saved one by one in list order, with their positions stored as given and
            // not renumbered.
            list.forEach { repository.save(it) }
        }
    }
}
