/*
 * Looks up the advanced information for one account in local storage, running the repository call
 * on the IO dispatcher so the caller only suspends; null comes straight from the repository.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.domain.model.account.AdvancedInformation
import com.jaldavik.mobile.android.mka.domain.repository.AdvancedAccountInformationRepositoryLocal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAdvancedAccountInformationUseCase(
    private val repositoryLocal: AdvancedAccountInformationRepositoryLocal
) {

    suspend fun execute(accountId: String): AdvancedInformation? =
        withContext(Dispatchers.IO) {
            repositoryLocal.getInformationByAccountId(accountId)
        }
}
