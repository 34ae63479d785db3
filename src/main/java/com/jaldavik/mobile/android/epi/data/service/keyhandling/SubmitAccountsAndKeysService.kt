/*
 * Declares the Retrofit call that submits accounts and keys. The caller supplies an access token,
 * which is sent verbatim as the x-epi-access-token header alongside fixed content-type headers.
 * The raw Response is returned, so the caller must check the status and body itself.
 */
package com.jaldavik.mobile.android.epi.data.service.keyhandling

import com.jaldavik.mobile.android.epi.data.model.keyhandling.SubmitAccountsAndKeysRequestDto
import com.jaldavik.mobile.android.epi.data.model.keyhandling.SubmitAccountsAndKeysResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Submit Accounts and Keys
 */
internal interface SubmitAccountsAndKeysService {
    /**
     * Retrofit merges these fixed headers with the per-call token header declared on the method
     * parameter.
     */
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: EPI: Submit accounts and keys"
    )
    @POST("service/wallet/v1/submitAccountsAndKeys/v1")
    suspend fun submitAccountsAndKeys(
        @Header("x-epi-access-token") accessToken: String,
        @Body request: MkaPayloadDto<SubmitAccountsAndKeysRequestDto>
    ): Response<MkaResponseDto<SubmitAccountsAndKeysResponseDto>>
}
