/*
 * Reads an account's turnovers from the local repository, either the first limit entries through
 * top or the full list through all.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.repository.TurnoversRepositoryLocal

/**
 * UseCase for retrieving turnovers mapped by account.
 */
abstract class GetTurnoversByAccountUseCase<T : Turnover>(
    private val turnoversRepositoryLocal: TurnoversRepositoryLocal<T>,
) {

    suspend fun execute(
        accountId: String,
        limit: Int? = null,
    ): List<T> {
        // A null limit skips top and loads all; any non-null value, zero or negative included,
        // goes to top as given.
        return limit?.let {
            turnoversRepositoryLocal.top(
                accountId = accountId,
                limit = it
            )
        } ?: turnoversRepositoryLocal.all(accountId = accountId)
    }
}
