/*
 * Checks an IBAN by handing it to the transfer repository's validateIban and returning that Result
 * with its validation response unchanged, with no checks of its own first.
 */
package com.jaldavik.mobile.android.mka.domain.usecase

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.transfer.IbanValidationResponse
import com.jaldavik.mobile.android.mka.domain.repository.TransferRepository

class ValidateIbanUseCase(
    private val transferRepository: TransferRepository
) {
    suspend fun validateIban(iban: String): Result<DataResponse<IbanValidationResponse>> =
        transferRepository.validateIban(iban)
}
