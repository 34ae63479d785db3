package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.account.AdvancedInformation
import com.jaldavik.mobile.android.mka.domain.model.account.BalanceQueryData
import com.jaldavik.mobile.android.mka.domain.repository.AccountRepository
import com.jaldavik.mobile.android.mka.domain.repository.AdvancedAccountInformationRepositoryLocal

class RefreshAdvancedAccountInformationUseCase(
    private val repository: AccountRepository,
    private val repositoryLocal: AdvancedAccountInformationRepositoryLocal,
) {
    suspend fun execute(
        accountId: String,
        onlyIfEmpty: Boolean = false,
    ): Result<DataResponse<AdvancedInformation>> {
        // The cache is read only when onlyIfEmpty is set; otherwise, or when nothing is cached,
        // the remote Result is returned directly.
        return runCatching {
            if (onlyIfEmpty) {
                repositoryLocal.getInformationByAccountId(accountId)
                    ?.let { DataResponse(it) }
            } else {
                null
            } // the remote result is returned as it is and skips onSuccess
                ?: return repository.getAdvancedInformation(BalanceQueryData(accountId))
        }.onSuccess {
            with(it.data) {
                // Reached only on a cached hit, so this stores back the value just read.
                repositoryLocal.storeInformation(accountId, this)
            }
        }
    }
}
