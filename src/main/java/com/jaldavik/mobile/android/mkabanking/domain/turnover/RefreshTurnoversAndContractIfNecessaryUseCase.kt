/*
 * Refreshes an account's turnovers and, only when that refresh reports new turnovers, also
 * refreshes contracts and deeplinks, then reduces the outcome to a Result<Unit>.
 */
package com.jaldavik.mobile.android.mkabanking.domain.turnover

import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverRange
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoversByFeatureUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoversUseCase
import com.jaldavik.mobile.android.mkabanking.domain.contract.RefreshContractsAndDeeplinksUseCase

class RefreshTurnoversAndContractIfNecessaryUseCase(
    private val refreshTurnoversUseCase: RefreshTurnoversByFeatureUseCase,
    private val refreshContractsAndDeeplinksUseCase: RefreshContractsAndDeeplinksUseCase
) {
    suspend fun execute(
        accountId: String,
        onlyIfEmpty: Boolean,
        turnoverRange: TurnoverRange? = null,
        checkIfRefreshIsNecessary: Boolean = true
    ): Result<Unit> {
        // A failed turnover refresh is returned as it is and skips the contract refresh; on
        // success, map drops the turnover result, so callers only see success or failure.
        return refreshTurnoversUseCase.execute(accountId, onlyIfEmpty, turnoverRange, checkIfRefreshIsNecessary)
            .onSuccess { refreshTurnoversResult: RefreshTurnoversUseCase.RefreshTurnoversResult<*> ->
                if (refreshTurnoversResult.hasNewTurnovers) {
                    refreshContractsAndDeeplinksUseCase.execute()
                }
            }.map {}
    }
}
