/*
 * Looks up one turnover of type T by forwarding turnoverId and accountId, in that order, to the
 * local repository's find; subclasses fix T.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.repository.TurnoversRepositoryLocal

abstract class GetTurnoverByIdUseCase<T : Turnover>(
    private val turnoversRepositoryLocal: TurnoversRepositoryLocal<T>
) {
    suspend fun execute(turnoverId: String, accountId: String) =
        turnoversRepositoryLocal.find(turnoverId, accountId)
}
