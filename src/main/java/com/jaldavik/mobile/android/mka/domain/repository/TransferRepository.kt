/*
 * Declares suspend calls that create a transfer from a TransferRequest and validate an IBAN
 * string. The validation yields an IbanValidationResponse inside Result and DataResponse.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.IbanValidationResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransferRequest

interface TransferRepository {

    suspend fun createTransfer(request: TransferRequest): Result<DataResponse<Unit>>

    suspend fun validateIban(iban: String): Result<DataResponse<IbanValidationResponse>>
}
