/*
 * Declares the Retrofit call that fetches credit card turnovers for one account, optionally
 * narrowed by a day count or a booking-date range and carrying foreign-institute login values.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.data.model.turnover.CreditTurnoverContainerDto
import org.threeten.bp.LocalDate
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface CreditTurnoverService {

    /**
     * The return type is the whole Response, so an HTTP error status comes back as a value rather
     * than an exception. The four login parameters default to null, so a caller without
     * foreign-institute values can leave them out.
     */
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Umsatz: Kreditkarte",
    )
    /**
     * Retrofit leaves a null turnoverDays, booking date or foreign-institute login value out of
     * the query string.
     */
    @GET("service/turnover/v1/cc/v1")
    suspend fun getCreditTurnovers(
        @Query("accountId") accountId: String,
        @Query("turnoverDays") turnoverDays: Int?,
        @Query("fromBookingDate") fromBookingDate: LocalDate?,
        @Query("toBookingDate") toBookingDate: LocalDate?,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String? = null,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String? = null,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String? = null,
        @Query("foreignInstitutePin") foreignInstitutePin: String? = null,
    ): Response<MkaResponseDto<CreditTurnoverContainerDto>>
}
