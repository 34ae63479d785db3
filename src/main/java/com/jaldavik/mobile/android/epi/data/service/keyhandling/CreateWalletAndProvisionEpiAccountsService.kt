package com.jaldavik.mobile.android.epi.data.service.keyhandling

import com.jaldavik.mobile.android.epi.data.model.keyhandling.CreateWalletProvisionAccountsResponseDto
import com.jaldavik.mobile.android.epi.data.model.keyhandling.CreateWalletProvisionEpiAccountsRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscator
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * EPI - Create Wallet and Provision EPI Accounts
 *
 * This service creates the customer wallet and provisions EPI accounts.
 */
internal interface CreateWalletAndProvisionEpiAccountsService {
    /**
     * No x-epi-access-token header is declared, so the request carries only these fixed headers
     * and the body.
     */
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: EPI: Create Wallet"
    )
    @POST("service/wallet/v1/createWalletAndProvisionEpiAccounts/v1")
    suspend fun createWalletAndProvisionEpiAccounts(
        @Body request: MkaPayloadDto<CreateWalletProvisionEpiAccountsRequestDto>
    ): Response<MkaResponseDto<CreateWalletProvisionAccountsResponseDto>>

    companion object {
        // Masks the TAN before the request is logged
        val createWalletAndProvisionEpiAccountsTanObfuscator: ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> = object :
            ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> {

            // Builds a new wrapper around a copy of the payload in which only tan becomes three
            // asterisks, so the input object is left untouched. A null payload yields a wrapper
            // holding null.
            override fun obfuscateRequest(requestDto: MkaPayloadDto<TanSubmissionRequestDto>): MkaPayloadDto<TanSubmissionRequestDto> =
                MkaPayloadDto(
                    requestDto.payload?.copy(
                        tan = "***"
                    )
                )
        }
    }
}
