/*
 * Starts an accounting single sign-on by calling the accounting service through the shared request
 * executor. The response DTO is turned into the domain AccountingResponse by a method reference,
 * and this class adds no error handling of its own.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.data.api.AccountingService
import com.jaldavik.mobile.android.mka.data.model.accounting.AccountingResponseDto
import com.jaldavik.mobile.android.mka.domain.model.accounting.AccountingResponse
import com.jaldavik.mobile.android.mka.domain.repository.AccountingRepository

class AccountingRepositoryImpl(
    private val service: AccountingService,
    private val mkaRequestExecutor: MkaRequestExecutor
) : AccountingRepository {

    /**
     * Takes no arguments, so the request carries nothing from the caller.
     */
    override suspend fun requestSingleSignOn(): Result<DataResponse<AccountingResponse>> {
        return mkaRequestExecutor.doRequest(
            request = { service.requestSingleSignOn() },
            mapper = AccountingResponseDto::toDomainModel
        )
    }
}
