/*
 * Passes through the local account repository's accounts Flow without mapping or filtering, so
 * emission timing and contents are set entirely by loadAccountsFlow.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.account

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import kotlinx.coroutines.flow.Flow

/**
 * UseCase that observes the list of [Account] items.
 */
class ObserveAccountsUseCase(
    private val accountRepositoryLocal: AccountRepositoryLocal
) {
    fun execute(): Flow<List<Account>> {
        return accountRepositoryLocal.loadAccountsFlow()
    }
}
