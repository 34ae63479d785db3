/*
 * Declares a Retrofit endpoint that POSTs a payload-wrapped terms-and-conditions request with
 * fixed vendor media-type headers.
 */
package com.jaldavik.mobile.android.epi.data.service.termsandconditions

import com.jaldavik.mobile.android.epi.data.model.termsandconditions.CheckAndGenerateTermsAndConditionsRequestDto
import com.jaldavik.mobile.android.epi.data.model.termsandconditions.CheckAndGenerateTermsAndConditionsResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface TermsAndConditionsService {

    @POST("service/terms-and-conditions/v1/checkAndGenerateTermsAndConditions/v1")
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: EPI Terms and Conditions"
    )
    /**
     * Returns Retrofit's Response rather than the body, so HTTP error codes come back as values,
     * not exceptions; callers must check isSuccessful and handle a null body.
     */
    suspend fun checkAndGenerateTermsAndConditions(
        @Body dto: MkaPayloadDto<CheckAndGenerateTermsAndConditionsRequestDto>
    ): Response<MkaResponseDto<CheckAndGenerateTermsAndConditionsResponseDto>>
}
