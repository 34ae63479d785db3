/*
 * Declares the Retrofit calls for credit card turnovers: the list for one account and the details
 * of a single turnover. The list call requires a TAN method and medium alongside the account key.
 * The foreign institute login fields and the turnover source are optional and default to null.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.turnover.CreditTurnoverContainerDto
import com.jaldavik.mobile.android.appvantage.data.model.turnover.CreditTurnoverDetailsDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface CreditTurnoverService {
    /**
     * Retrofit omits any null query parameter from the URL. turnoverDays has no default, so every
     * caller must pass it explicitly, even when the value is null.
     */
    @ProtocolName("Umsatz: Kreditkarte")
    @GET("service/turnover/v1/cc/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    suspend fun getCreditTurnovers(
        @Query("accountKey") accountKey: String,
        @Query("tanMethodId") tanMethodId: Int,
        @Query("tanMediumName") tanMediumName: String,
        @Query("turnoverDays") turnoverDays: Int?,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String? = null,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String? = null,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String? = null,
        @Query("foreignInstitutePin") foreignInstitutePin: String? = null,
        @Query("turnoverSource") turnoverSource: String? = null,
    ): Response<AppvantageResponseDto<CreditTurnoverContainerDto>>

    /**
     * Looks a turnover up by its id alone, with no account key or TAN data.
     */
    @ProtocolName("Umsatzdetais: Kreditkarte")
    @GET("service/turnoverdetail/v1/cc/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    suspend fun getCreditTurnoverDetails(
        @Query("turnoverId") turnoverId: String
    ) : Response<AppvantageResponseDto<CreditTurnoverDetailsDto>>
}
