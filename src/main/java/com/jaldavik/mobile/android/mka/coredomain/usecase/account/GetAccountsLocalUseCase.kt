/*
 * Returns the list from AccountRepositoryLocal.loadAccounts unchanged, with no filtering of its
 * own and no remote repository involved.
 */
package com.jaldavik.mobile.android.mka.coredomain.usecase.account

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal

class GetAccountsLocalUseCase(private val repository: AccountRepositoryLocal) {
    suspend fun execute(): List<Account> = repository.loadAccounts()
}
