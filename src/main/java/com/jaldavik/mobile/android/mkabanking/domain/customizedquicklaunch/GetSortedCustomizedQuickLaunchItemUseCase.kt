/*
 * Reads every stored quick-launch item and returns them by ascending position.
 */
package com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch

class GetSortedCustomizedQuickLaunchItemUseCase(
    private val repository: CustomizedQuickLaunchRepositoryLocal,
) {
    suspend fun execute(): List<CustomizedQuickLaunchItem> {
        // Positions 3, 1, 2 come back as 1, 2, 3, and an empty store gives an empty list.
        return repository.all().sorted()
    }
}
