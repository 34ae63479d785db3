/*
 * Overwrites the stored widgets with a new list, running deleteAll and then each save on the
 * injected dispatcher, which defaults to IO.
 */
package com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreCustomizedWidgetUseCase(
    private val repository: CustomizedWidgetRepositoryLocal,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun execute(list: List<CustomizedWidget>) {
        // Replaces all stored widgets with the given list
        withContext(dispatcher) {
            // Clearing first removes widgets missing from the new list, and an empty list clears
            // the store.
            repository.deleteAll()
            // Each widget is saved in list order with its position unchanged.
            list.forEach { repository.save(it) }
        }
    }
}
