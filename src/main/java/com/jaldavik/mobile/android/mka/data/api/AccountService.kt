/*
 * Retrofit endpoints reading advanced details and the available balance of one account. Both take
 * the same account id plus optional foreign institute login names and PIN, and return a Retrofit
 * Response wrapping MkaResponseDto, so callers inspect the HTTP status themselves.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.data.model.account.AdvancedInformationDto
import com.jaldavik.mobile.android.mka.data.model.account.BalanceDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface AccountService {

    @GET("service/account/v1/advancedAccountInformations/v1")
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Konto: Erweiterte Kontoinformationen",
    )
    suspend fun getAdvancedInformation(
        @Query("accountId") accountId: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String?,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String?,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String?,
        @Query("foreignInstitutePin") foreignInstitutePin: String?,
    ): Response<MkaResponseDto<AdvancedInformationDto>>

    @GET("service/account/v1/balance/v1")
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Konto: Verfuegbarer Betrag",
    )
    /**
     * Same query parameters and null handling as getAdvancedInformation; only the path and reply
     * type differ.
     */
    suspend fun getBalance(
        @Query("accountId") accountId: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String?,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String?,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String?,
        @Query("foreignInstitutePin") foreignInstitutePin: String?,
    ): Response<MkaResponseDto<BalanceDto>>
}
