/*
 * Handles internal transfers: fetching beneficiary accounts and sending a transfer both delegate
 * straight to the repository, with sending supplied as the TransferUseCase doRequest hook.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.internaltransfer.AccountReference
import com.jaldavik.mobile.android.mka.domain.model.transfer.internaltransfer.BeneficiaryAccountsRequest
import com.jaldavik.mobile.android.mka.domain.repository.InternalTransferRepository

class InternalTransferUseCases(
    private val internalTransferRepository: InternalTransferRepository
) : TransferUseCase {

    suspend fun requestBeneficiaryAccounts(
        request: BeneficiaryAccountsRequest
    ): Result<DataResponse<List<AccountReference>>> =
        internalTransferRepository.requestBeneficiaryAccounts(request)

    /**
     * The data is Unit, so the caller learns only success or failure from the Result.
     */
    override suspend fun doRequest(request: TransferRequest): Result<DataResponse<Unit>> =
        internalTransferRepository.sendTransfer(request)
}
