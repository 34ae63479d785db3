package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.data.model.turnover.PaymentTurnoverContainerDto
import org.threeten.bp.LocalDate
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface PaymentTurnoverService {

    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Umsatz: Payment"
    )
    /**
     * A null turnoverDays or booking date is left out of the query. includingKeyword is non-null, so it is always
     * sent, "false" by default. The dates are sent in their string form.
     */
    @GET("service/turnover/v1/payment/v1")
    suspend fun getPaymentTurnovers(
        @Query("accountId") accountId: String,
        @Query("turnoverDays") turnoverDays: Int?,
        @Query("fromBookingDate") fromBookingDate: LocalDate?,
        @Query("toBookingDate") toBookingDate: LocalDate?,
        @Query("includingKeyword") includingKeyword: Boolean = false,
    ): Response<MkaResponseDto<PaymentTurnoverContainerDto>>
}
