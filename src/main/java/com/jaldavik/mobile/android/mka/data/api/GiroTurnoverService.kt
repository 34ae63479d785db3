/*
 * Declares the giro turnover calls. A GET takes an account, an optional day count or booking-date
 * range, optional foreign-institute values and a TAN medium. A POST submits a
 * TanSubmissionRequestDto and returns the raw body. The companion's masker, named after
 * getTurnoversTan, swaps the TAN in that POST's payload for a fixed mask.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.api.ObfuscateRequest
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscator
import com.jaldavik.mobile.android.mka.data.model.turnover.GiroTurnoverContainerDto
import okhttp3.ResponseBody
import org.threeten.bp.LocalDate
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface GiroTurnoverService {

    companion object {
        // Replaces the TAN in the request payload with a mask.
        val getTurnoversTanObfuscator = object : ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> {
            // Builds a new wrapper around a copy of the payload, so the caller's dto keeps the
            // real TAN. A null payload yields a wrapper holding null.
            override fun obfuscateRequest(dto: MkaPayloadDto<TanSubmissionRequestDto>): MkaPayloadDto<TanSubmissionRequestDto> {
                return MkaPayloadDto(dto.payload?.copy(tan = "***"))
            }
        }
    }

    /**
     * tanMediumName has no default, so each caller must pass it, if only as null, while the four
     * login parameters may be left out.
     */
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Umsatz: Giro"
    )
    /**
     * Unlike the credit card call, it takes a tanMediumName. Retrofit omits a null turnoverDays,
     * booking date, login value or tanMediumName.
     */
    @GET("service/turnover/v1/giro/v1")
    suspend fun getTurnovers(
        @Query("accountId") accountId: String,
        @Query("turnoverDays") turnoverDays: Int?,
        @Query("fromBookingDate") fromBookingDate: LocalDate?,
        @Query("toBookingDate") toBookingDate: LocalDate?,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String? = null,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String? = null,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String? = null,
        @Query("foreignInstitutePin") foreignInstitutePin: String? = null,
        @Query("tanMediumName") tanMediumName: String?,
    ): Response<MkaResponseDto<GiroTurnoverContainerDto>>

    /**
     * Retrofit throws HttpException on a non-2xx status, and the caller parses the returned
     * ResponseBody itself.
     */
    @Headers(
        "X-Protocol-Name: Umsatz: Giro Tan",
    )
    @ObfuscateRequest
    @POST("service/turnover/v1/giroTan/v1")
    suspend fun getTurnoversTan(
        @Body request: MkaPayloadDto<TanSubmissionRequestDto>,
    ): ResponseBody
}
