package com.jaldavik.mobile.android.mka.domain.repository

interface AccountingUploadReceiptRepository {
    /**
     * Uploads the image at imagePath to the accounting provider. A failure comes back as
     * Result.failure carrying an AccountingError.
     */
    suspend fun uploadReceipt(providerUrl: String, accessToken: String, imagePath: String): Result<Unit>
}
