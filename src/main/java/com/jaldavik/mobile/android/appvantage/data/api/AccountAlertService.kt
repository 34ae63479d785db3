/*
 * Declares the Retrofit calls for the account alert feature: registering, checking its state and
 * replacing the device token. The two POST calls send their data inside an AppvantagePayloadDto
 * with the vendor JSON media type. Every call returns a Retrofit Response, so an HTTP error status
 * comes back as a value to inspect rather than as an exception.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.accountalert.AccountAlertChangeDeviceTokenRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.accountalert.AccountAlertCheckStateResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.accountalert.AccountAlertRegisterRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.accountalert.AccountAlertRegisterResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.payload.AppvantagePayloadDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface AccountAlertService {
    @ProtocolName("Kontowecker: Registrierung")
    @Headers("Content-Type: application/apl.universal.ui.v1+json")
    @POST("service/accountAlert/v1/register/v1")
    suspend fun register(@Body body: AppvantagePayloadDto<AccountAlertRegisterRequestDto>)
        : Response<AppvantageResponseDto<AccountAlertRegisterResponseDto>>

    /**
     * This is the only GET here, so it sends no body and declares Accept instead of Content-Type.
     */
    @ProtocolName("Kontowecker: Status überprüfen")
    @GET("service/accountAlert/v1/checkState/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    suspend fun checkState(): Response<AppvantageResponseDto<AccountAlertCheckStateResponseDto>>

    /**
     * The success data is typed as Unit, so callers learn the outcome only from the status code
     * and the wrapped messages.
     */
    @ProtocolName("Kontowecker: Device Token Änderung")
    @Headers("Content-Type: application/apl.universal.ui.v1+json")
    @POST("service/accountAlert/v1/changeDeviceToken/v1")
    suspend fun changeDeviceToken(@Body body: AppvantagePayloadDto<AccountAlertChangeDeviceTokenRequestDto>)
        : Response<AppvantageResponseDto<Unit>>
}
