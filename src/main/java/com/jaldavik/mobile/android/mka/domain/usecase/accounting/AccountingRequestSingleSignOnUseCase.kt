/*
 * Wraps the repository's single sign-on request for the domain layer, passing its Result through
 * unchanged.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.accounting

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.accounting.AccountingResponse
import com.jaldavik.mobile.android.mka.domain.repository.AccountingRepository

class AccountingRequestSingleSignOnUseCase(private val accountingRepository: AccountingRepository) {
    /**
     * Each call issues a new repository request; this class caches nothing.
     */
    suspend fun execute(): Result<DataResponse<AccountingResponse>> = accountingRepository.requestSingleSignOn()
}
