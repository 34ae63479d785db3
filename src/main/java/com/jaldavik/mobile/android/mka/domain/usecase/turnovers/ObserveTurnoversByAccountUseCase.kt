/*
 * Exposes a repository's per-account turnover stream as a use case, generic over the turnover type
 * so the credit and giro subclasses share one implementation.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.repository.TurnoversRepositoryLocal
import kotlinx.coroutines.flow.Flow

abstract class ObserveTurnoversByAccountUseCase<T : Turnover>(
    private val turnoversRepositoryLocal: TurnoversRepositoryLocal<T>
) {
    /**
     * Not a suspend function: it returns the repository's Flow for accountId as is, with no
     * filtering or mapping.
     */
    fun execute(accountId: String): Flow<List<T>> = turnoversRepositoryLocal.observeTurnoversById(accountId)
}
