/*
 * Declares the Retrofit call that requests a password for verifying a contact item. It takes the
 * access token as a header parameter. The reply is decoded into the same response type as the
 * add-contact-item call, so callers read it with that type.
 */
package com.jaldavik.mobile.android.epi.data.service.onboarding

import com.jaldavik.mobile.android.epi.data.model.onboarding.AddContactItemResponseDto
import com.jaldavik.mobile.android.epi.data.model.onboarding.RequestPasswordForVerifyingContactRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Request Password For Verifying Contact Item
 */
internal interface RequestPasswordForVerifyingContactItemService {
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: EPI: Request password for verifying contact item"
    )
    /**
     * The raw Response is returned, so a caller must check isSuccessful before reading the body.
     */
    @POST("service/consumer/v1/requestPasswordForVerifyingContactItem/v1")
    suspend fun requestPasswordForVerifyingContactItem(
        @Header("x-epi-access-token") accessToken: String,
        @Body request: MkaPayloadDto<RequestPasswordForVerifyingContactRequestDto>
    ): Response<MkaResponseDto<AddContactItemResponseDto>>
}
