/*
 * Uploads a receipt image from a local path to an accounting provider as a multipart request and
 * reports the outcome as a Result instead of throwing. Each upload builds a new Retrofit service
 * for the given provider URL, using an OkHttp client configured with the injected voter and
 * protocol interceptor. Failures come back as AccountingError values, and only a 202 response
 * counts as success.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.core.network.OkHttpFactory
import com.jaldavik.mobile.android.core.network.RetrofitFactory
import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import com.jaldavik.mobile.android.mka.coredata.protocol.HttpProtocollingInterceptor
import com.jaldavik.mobile.android.mka.data.api.AccountingUploadService
import com.jaldavik.mobile.android.mka.domain.repository.AccountingUploadReceiptRepository
import com.jaldavik.mobile.android.mka.domain.usecase.accounting.AccountingError
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AccountingUploadReceiptRepositoryImpl(
    private val voter: IX509TrustManagerVoter,
    private val protocolInterceptor: HttpProtocollingInterceptor
) : AccountingUploadReceiptRepository {

    override suspend fun uploadReceipt(
        providerUrl: String,
        accessToken: String,
        imagePath: String
    ): Result<Unit> {
        return try {
            val file = File(imagePath)

            // The file is not read here; OkHttp streams it when the request is written, so a
            // missing or unreadable path fails during the call below.
            val requestFile = file.asRequestBody("application/octet-stream".toMediaType())
            val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
            // Plain text part holding the voucher marker, sent without a content type.
            val description = BODY_VOUCHER.toRequestBody(null)

            try {
                val response = createUploadService(providerUrl).uploadReceipt(
                    "Bearer $accessToken",
                    description,
                    body
                )

                // 202 Accepted
                if (response.code() != 202) {
                    // Any other status, including 200, is treated as a failed upload.
                    throw AccountingError.ErrorResponse()
                }
            } catch (exception: Exception) {
                // Network and HTTP errors from the call are wrapped as UnexpectedError with their
                // message.
                throw AccountingError.UnexpectedError(exception.message)
            }

            Result.success(Unit)
        } catch (throwable: Throwable) {
            // AccountingError instances pass through unchanged; anything else, for example an
            // error while building the request body, becomes UnexpectedError.
            Result.failure(
                if (throwable is AccountingError) {
                    throwable
                } else {
                    AccountingError.UnexpectedError(throwable.message)
                }
            )
        }
    }

    private fun createUploadService(baseUrl: String): AccountingUploadService {
        // A slash is appended to the provider URL to form the base URL.
        val retrofit = RetrofitFactory.createClient(
            "$baseUrl/",
            OkHttpFactory.createClient(
                voter = voter,
                networkInterceptors = listOf(protocolInterceptor)
            )
        )
        return retrofit.create(AccountingUploadService::class.java)
    }

    companion object {
        const val BODY_VOUCHER = "voucher"
        const val BODY_PARAMETER_FILE = "file"
    }
}
