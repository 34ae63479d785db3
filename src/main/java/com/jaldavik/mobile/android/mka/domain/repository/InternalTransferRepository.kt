/*
 * Declares suspend calls for internal transfers. sendTransfer submits a TransferRequest and
 * carries no payload on success. requestBeneficiaryAccounts returns a list of AccountReference for
 * a BeneficiaryAccountsRequest.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest
import com.jaldavik.mobile.android.mka.domain.model.transfer.internaltransfer.AccountReference
import com.jaldavik.mobile.android.mka.domain.model.transfer.internaltransfer.BeneficiaryAccountsRequest

interface InternalTransferRepository {

    suspend fun sendTransfer(request: TransferRequest): Result<DataResponse<Unit>>

    suspend fun requestBeneficiaryAccounts(request: BeneficiaryAccountsRequest): Result<DataResponse<List<AccountReference>>>
}
