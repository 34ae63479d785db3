/*
 * Downloads turnover categories and, only on success, replaces the local category store with them,
 * returning the same Result either way.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverCategory
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverCategoryRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverMiscRepository

class RefreshTurnoverCategoriesUseCase(
    private val turnoverMiscRepository: TurnoverMiscRepository,
    private val turnoverCategoryRepositoryLocal: TurnoverCategoryRepositoryLocal
) {

    suspend fun execute(): Result<DataResponse<List<TurnoverCategory>>> {
        val response = turnoverMiscRepository.fetchCategories()
        // This return leaves execute itself, so a failed fetch skips onSuccess and keeps the
        // stored categories.
        response.onFailure {
            return response
        }.onSuccess { data ->
            turnoverCategoryRepositoryLocal.deleteAll()
            // Deleting first makes the store hold exactly the fetched list, not a merge; an empty
            // list empties it.
            turnoverCategoryRepositoryLocal.insert(data.data)
        }
        return response
    }
}
