/*
 * Returns all stored widgets by ascending position, on the caller's coroutine context.
 */
package com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets

class GetSortedCustomizedWidgetUseCase(
    private val repository: CustomizedWidgetRepositoryLocal,
) {
    suspend fun execute(): List<CustomizedWidget> {
        // Positions 2, 0, 1 become 0, 1, 2.
        return repository.all().sorted()
    }
}
