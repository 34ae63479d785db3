/*
 * Retrofit endpoint that asks the accounting service for single sign-on data, returned inside
 * MkaResponseDto within a Retrofit Response.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.data.model.accounting.AccountingResponseDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface AccountingService {

    @GET("service/accounting/v1/request/v1")
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Buchhaltung: SingleSignOn",
    )
    /**
     * Takes no parameters; the request is identified by path and headers alone.
     */
    suspend fun requestSingleSignOn(): Response<MkaResponseDto<AccountingResponseDto>>
}
