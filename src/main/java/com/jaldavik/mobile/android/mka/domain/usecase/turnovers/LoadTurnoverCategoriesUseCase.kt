/*
 * Reads the turnover categories held in the local repository, with no remote fetch;
 * RefreshTurnoverCategoriesUseCase fills that store.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverCategory
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverCategoryRepositoryLocal

class LoadTurnoverCategoriesUseCase(
    private val repo : TurnoverCategoryRepositoryLocal
) {

    suspend fun execute(): List<TurnoverCategory> = repo.all()
}
