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
        // the remote information is fetched.
        return runCatching {
            if (onlyIfEmpty) {
                repositoryLocal.getInformationByAccountId(accountId)
                    ?.let { DataResponse(it) }
            } else {
                null
            } // the remote result is unwrapped so that a success reaches onSuccess
                ?: repository.getAdvancedInformation(BalanceQueryData(accountId)).getOrThrow()
        }.onSuccess {
            with(it.data) {
                // Stores the fetched value, or on a cached hit the value just read.
                repositoryLocal.storeInformation(accountId, this)
            }
        }
    }
}
