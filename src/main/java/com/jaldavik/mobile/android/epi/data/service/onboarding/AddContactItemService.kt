/*
 * Declares the Retrofit call that adds a contact item. Each call needs an access token string,
 * sent verbatim as the x-epi-access-token header, and the wrapped request body. Non-success HTTP
 * statuses come back as an unsuccessful Response, not as an exception.
 */
package com.jaldavik.mobile.android.epi.data.service.onboarding

import com.jaldavik.mobile.android.epi.data.model.onboarding.AddContactItemRequestDto
import com.jaldavik.mobile.android.epi.data.model.onboarding.AddContactItemResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Add Contact Item
 */
internal interface AddContactItemService {
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: EPI: Add Contact Item"
    )
    /**
     * The path has no leading slash, so it resolves against the base URL of the Retrofit instance
     * that creates this service.
     */
    @POST("service/consumer/v1/addContactItem/v1")
    suspend fun addContactItem(
        @Header("x-epi-access-token") accessToken: String,
        @Body request: MkaPayloadDto<AddContactItemRequestDto>
    ): Response<MkaResponseDto<AddContactItemResponseDto>>
}
