/*
 * Retrofit endpoints for the account alert feature: registering, checking its state and changing
 * the device token. Each call carries an X-Protocol-Name label, POST bodies are wrapped in
 * MkaPayloadDto and replies in MkaResponseDto, and results come back as a Retrofit Response, so
 * HTTP error statuses reach the caller instead of being thrown.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.data.model.accountalert.AccountAlertChangeDeviceTokenRequestDto
import com.jaldavik.mobile.android.mka.data.model.accountalert.AccountAlertCheckStateResponseDto
import com.jaldavik.mobile.android.mka.data.model.accountalert.AccountAlertRegisterRequestDto
import com.jaldavik.mobile.android.mka.data.model.accountalert.AccountAlertRegisterResponseDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface AccountAlertService {

    /**
     * POST calls declare the vendor media type as Content-Type because they send a body.
     */
    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Kontowecker: Device Token Aenderung",
    )
    @POST("service/accountAlert/v1/changeDeviceToken/v1")
    suspend fun changeDeviceToken(
        @Body body: MkaPayloadDto<AccountAlertChangeDeviceTokenRequestDto>,
    ): Response<MkaResponseDto<Unit>>

    /**
     * GET sends no body, so the vendor media type goes in Accept instead.
     */
    @GET("service/accountAlert/v1/checkState/v1")
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Kontowecker: Status ueberpruefen",
    )
    suspend fun checkState(): Response<MkaResponseDto<AccountAlertCheckStateResponseDto>>

    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Kontowecker: Registrierung",
    )
    @POST("service/accountAlert/v1/register/v1")
    suspend fun register(
        @Body body: MkaPayloadDto<AccountAlertRegisterRequestDto>,
    ): Response<MkaResponseDto<AccountAlertRegisterResponseDto>>
}
