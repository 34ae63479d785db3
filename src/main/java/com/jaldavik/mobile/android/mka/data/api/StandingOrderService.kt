/*
 * Declares the Retrofit HTTP endpoints for standing orders: create, change and delete, each paired
 * with a TAN endpoint under the same service/standingOrder/v1 path, plus a list call. Retrofit
 * builds the implementation from the annotations, so the paths, methods, headers and query names
 * here are the whole contract with the server. Calls that return Response hand back the status and
 * MkaResponseDto for the caller to inspect. The TAN calls return a raw ResponseBody, which a
 * suspend Retrofit call yields only on a 2xx status and otherwise throws as HttpException. The
 * companion holds helpers that mask the TAN in the TAN request bodies.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscator
import com.jaldavik.mobile.android.mka.data.model.transfer.standingorder.StandingOrderRequestDto
import com.jaldavik.mobile.android.mka.data.model.transfer.standingorder.StandingOrderResponseDto
import com.jaldavik.mobile.android.mka.data.model.transfer.standingorder.StandingOrderUpdateRequestDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface StandingOrderService {

    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Transfer: Dauerauftrag einrichten",
    )
    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * replacing that path.
     */
    @POST("service/standingOrder/v1/send/v1")
    suspend fun send(
        @Body request: MkaPayloadDto<StandingOrderRequestDto>
    ): Response<MkaResponseDto<Unit>>

    @Headers("X-Protocol-Name: Transfer: Dauerauftrag Tan")
    @POST("service/standingOrder/v1/sendTan/v1")
    suspend fun sendTan(
        @Body body: MkaPayloadDto<TanSubmissionRequestDto>
    ): ResponseBody

    /**
     * The DTO goes out as the body directly, not wrapped in MkaPayloadDto, and no Content-Type is
     * set, so the converter's default media type applies.
     */
    @Headers("X-Protocol-Name: Transfer: Dauerauftrag aendern")
    @PUT("service/standingOrder/v1/update/v1")
    suspend fun update(
        @Body dto: StandingOrderUpdateRequestDto
    ): Response<MkaResponseDto<Unit>>

    @Headers("X-Protocol-Name: Transfer: Dauerauftrag aendern Tan")
    @POST("service/standingOrder/v1/updateTan/v1")
    suspend fun updateTan(
        @Body body: MkaPayloadDto<TanSubmissionRequestDto>
    ): ResponseBody

    /**
     * Retrofit leaves null query values out of the URL, so callers may skip the foreign-institute
     * fields. tanMediumName has no default and must always be passed, though null is allowed.
     */
    @Headers("X-Protocol-Name: Transfer: Dauerauftrag loeschen")
    @DELETE("service/standingOrder/v1/delete/v1")
    suspend fun delete(
        @Query("standingOrderId") id: String,
        @Query("accountId") accountId: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String? = null,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String? = null,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String? = null,
        @Query("foreignInstitutePin") foreignInstitutePin: String? = null,
        @Query("tanMediumName") tanMediumName: String?,
    ): Response<MkaResponseDto<Unit>>

    /**
     * All four values are required and travel in the query string, since this DELETE has no body.
     */
    @Headers("X-Protocol-Name: Transfer: Dauerauftrag loeschen tan")
    @DELETE("service/standingOrder/v1/deleteTan/v1")
    suspend fun deleteTan(
        @Query("accountId") accountId: String,
        @Query("orderReference") orderReference: String,
        @Query("tanMediumName") tanMediumName: String,
        @Query("tan") tan: String,
    ): ResponseBody

    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Transfer: Dauerauftrag Bestandsliste",
    )
    /**
     * Takes the same optional foreign-institute parameters as delete and returns the standing
     * orders for accountId as a list.
     */
    @GET("service/standingOrder/v1/list/v1")
    suspend fun getInventory(
        @Query("accountId") accountId: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String? = null,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String? = null,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String? = null,
        @Query("foreignInstitutePin") foreignInstitutePin: String? = null,
        @Query("tanMediumName") tanMediumName: String?,
    ): Response<MkaResponseDto<List<StandingOrderResponseDto>>>

    companion object {

        // Builds a new MkaPayloadDto around a data-class copy of the payload with tan set to
        // "***". The caller's DTO keeps the real TAN, and a null payload yields a wrapper with a
        // null payload.
        val sendTanObfuscator: ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> =
            object : ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> {
                override fun obfuscateRequest(
                    dto: MkaPayloadDto<TanSubmissionRequestDto>,
                ): MkaPayloadDto<TanSubmissionRequestDto> =
                    MkaPayloadDto(dto.payload?.copy(tan = "***"))
            }

        val updateTanObfuscator: ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> =
            object : ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> {
                override fun obfuscateRequest(
                    dto: MkaPayloadDto<TanSubmissionRequestDto>,
                ): MkaPayloadDto<TanSubmissionRequestDto> =
                    MkaPayloadDto(dto.payload?.copy(tan = "***"))
            }
    }
}
