package com.jaldavik.mobile.android.mka.coredomain.usecase.account

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal

class GetAccountLocalUseCase(private val accountRepositoryLocal: AccountRepositoryLocal) {
    /**
     * Reads only local storage. A null id finds nothing, and the result may be null.
     */
    suspend fun execute(id: String?): Account? = id?.let { accountRepositoryLocal.loadAccountById(it) }
}
