/*
 * Declares a single Retrofit POST that sends a limit-adjustment request wrapped in MkaPayloadDto
 * and returns the parsed MkaResponseDto inside a Response, so a non-success status comes back as a
 * value rather than being thrown. Accept and Content-Type both use the same custom media type.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.data.model.limitadjustment.LimitAdjustmentRequestDto
import com.jaldavik.mobile.android.mka.data.model.limitadjustment.LimitAdjustmentResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LimitAdjustmentService {

    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Limitanpassung: Status ueberpruefen"
    )
    @POST("service/limitaenderung/v1/pruefen/v1")
    suspend fun checkLimitAdjustment(
        @Body request: MkaPayloadDto<LimitAdjustmentRequestDto>
    ): Response<MkaResponseDto<LimitAdjustmentResponseDto>>
}
