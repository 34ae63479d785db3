/*
 * Returns the turnover tags held in the local repository, with no remote fetch;
 * RefreshTurnoverTagsUseCase replaces that store's contents.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverTag
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverTagRepositoryLocal

class LoadTurnoverTagsUseCase(
    private val repo : TurnoverTagRepositoryLocal
) {

    suspend fun execute(): List<TurnoverTag> = repo.all()
}
