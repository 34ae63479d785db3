/*
 * Declares a single parameterless Retrofit GET that requests single sign-on data for accounting
 * and returns the wrapped AccountingResponseDto inside a Response.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.accounting.AccountingResponseDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface AccountingService {
    @ProtocolName("Buchhaltung: SingleSignOn")
    @GET("service/accounting/v1/request/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    suspend fun requestSingleSignOn(): Response<AppvantageResponseDto<AccountingResponseDto>>
}
