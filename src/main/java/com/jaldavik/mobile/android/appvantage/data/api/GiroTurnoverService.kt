package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.payload.AppvantagePayloadDto
import com.jaldavik.mobile.android.appvantage.data.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.turnover.GiroTurnoverContainerDto
import com.jaldavik.mobile.android.appvantage.data.model.turnover.GiroTurnoverDetailsDto
import com.jaldavik.mobile.android.appvantage.data.protocol.ProtocolDtoObfuscator

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Giro transaction (turnover) endpoints and their TAN sub-mechanism.
 *
 * - `service/turnover/v1/giro/v1`          — list turnovers
 * - `service/turnover/v1/giroTan/v1`       — submit TAN for a turnover challenge
 * - `service/turnoverdetail/v1/giro/v1`    — fetch a single turnover's detail
 */
interface GiroTurnoverService {

    /**
     * List giro turnovers for an account.
     *
     * Endpoint: `service/turnover/v1/giro/v1`.
     * Required params: `accountKey`, `tanMethodId`, `tanMediumName`, `turnoverDays` (nullable).
     */
    @GET("service/turnover/v1/giro/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    @ProtocolName("Umsatz: Giro")
    suspend fun getTurnovers(
        @Query("accountKey") accountKey: String,
        @Query("tanMethodId") tanMethodId: Int,
        @Query("tanMediumName") tanMediumName: String,
        @Query("turnoverDays") turnoverDays: Int?,
        @Query("turnoverSource") turnoverSource: String? = null,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String? = null,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String? = null,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String? = null,
        @Query("foreignInstitutePin") foreignInstitutePin: String? = null,
        @Query("includingLogo") includingLogo: Boolean? = null,
    ): Response<AppvantageResponseDto<GiroTurnoverContainerDto>>

    /**
     * Submit a TAN against an outstanding giro turnover-list TAN challenge. The request is
     * masked by [getTurnoversTanObfuscator].
     */
    @POST("service/turnover/v1/giroTan/v1")
    @ProtocolName("Umsatz: Giro Tan")
    @ObfuscateRequest
    suspend fun getTurnoversTan(
        @Body request: AppvantagePayloadDto<TanSubmissionRequestDto>,
    ): ResponseBody

    /**
     * Fetch the detail view of a single giro turnover.
     */
    @GET("service/turnoverdetail/v1/giro/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    @ProtocolName("Umsatzdetails: Giro")
    suspend fun getTurnoverDetails(
        @Query("turnoverId") turnoverId: String,
    ): Response<AppvantageResponseDto<GiroTurnoverDetailsDto>>

    companion object {
        /**
         * Only `tan` is replaced — other payload values are kept.
         */
        val getTurnoversTanObfuscator = object : ProtocolDtoObfuscator<AppvantagePayloadDto<TanSubmissionRequestDto>, Any> {
            // Builds a fresh envelope, so the dto that is actually sent keeps its real TAN. For
            // example, a TAN of "123456" is recorded as "***", and a null payload stays null
            // rather than failing. Only `payload` is passed to the new envelope.
            override fun obfuscateRequest(
                dto: AppvantagePayloadDto<TanSubmissionRequestDto>,
            ): AppvantagePayloadDto<TanSubmissionRequestDto> = AppvantagePayloadDto(
                payload = dto.payload?.copy(tan = "***"),
            )
        }
    }
}
