/*
 * Forwards a receipt image path, provider URL and access token to the upload repository, returning
 * its Result unchanged.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.accounting

import com.jaldavik.mobile.android.mka.domain.repository.AccountingUploadReceiptRepository

class AccountingUploadReceiptUseCase(private val uploadRepository: AccountingUploadReceiptRepository) {
    suspend fun uploadReceipt(
        providerUrl: String,
        accessToken: String,
        imagePath: String
    ) : Result<Unit> = uploadRepository.uploadReceipt(providerUrl, accessToken, imagePath)
}
