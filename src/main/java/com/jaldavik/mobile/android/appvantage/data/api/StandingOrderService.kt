/*
 * Declares the HTTP calls for listing, creating, finalizing, changing and deleting standing
 * orders. The calls that return Response leave status handling to the caller, while finalize and
 * deleteTan return the bare body and let a non-2xx status throw HttpException. Unlike the
 * scheduled-transfer calls, update sends its DTO directly rather than wrapped in
 * AppvantagePayloadDto. finalize also takes a TransferFinalizeRequestDto rather than the
 * TanSubmissionRequestDto used elsewhere.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.payload.AppvantagePayloadDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.finalize.TransferFinalizeRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.standingorder.StandingOrderRequestDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.standingorder.StandingOrderResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.standingorder.StandingOrderUpdateRequestDto

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit service for Appvantage standing-order endpoints.
 */
interface StandingOrderService {

    /**
     * Retrofit leaves null foreign-institute arguments out of the query; the reply decodes to a
     * list of StandingOrderResponseDto inside AppvantageResponseDto.
     */
    @GET("service/standingOrder/v1/list/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    @ProtocolName("Transfer: Dauerauftrag Bestandsliste")
    suspend fun getInventory(
        @Query("accountKey") accountKey: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String? = null,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String? = null,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String? = null,
        @Query("foreignInstitutePin") foreignInstitutePin: String? = null,
        @Query("tanMethodId") tanMethodId: Int,
        @Query("tanMediumName") tanMediumName: String,
    ): Response<AppvantageResponseDto<List<StandingOrderResponseDto>>>

    /**
     * The body is wrapped in AppvantagePayloadDto and labelled with the universal UI media type
     * through the static Content-Type header.
     */
    @POST("service/standingOrder/v1/send/v1")
    @Headers("Content-Type: application/apl.universal.ui.v1+json")
    @ProtocolName("Transfer: Dauerauftrag einrichten")
    suspend fun transfer(
        @Body request: AppvantagePayloadDto<StandingOrderRequestDto>,
    ): Response<AppvantageResponseDto<Unit>>

    /**
     * No custom header is set, so the converter's own media type applies; the body is returned
     * undecoded.
     */
    @POST("service/standingOrder/v1/finalize/v1")
    @ProtocolName("Transfer: Dauerauftrag abschließen")
    suspend fun finalize(
        @Body dto: TransferFinalizeRequestDto,
    ): ResponseBody?

    @PUT("service/standingOrder/v1/update/v1")
    @ProtocolName("Transfer: Dauerauftrag ändern")
    suspend fun update(
        @Body dto: StandingOrderUpdateRequestDto,
    ): Response<AppvantageResponseDto<Unit>>

    /**
     * The id goes out as standingOrderId; tanMethodId and tanMediumName are required, while the
     * four foreign-institute values appear only when they are non-null.
     */
    @DELETE("service/standingOrder/v1/delete/v1")
    @ProtocolName("Transfer: Dauerauftrag löschen")
    suspend fun delete(
        @Query("standingOrderId") id: String,
        @Query("accountKey") accountKey: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String? = null,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String? = null,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String? = null,
        @Query("foreignInstitutePin") foreignInstitutePin: String? = null,
        @Query("tanMethodId") tanMethodId: Int,
        @Query("tanMediumName") tanMediumName: String,
    ): Response<AppvantageResponseDto<Unit>>

    /**
     * Sends the tan and orderReference as query parameters of the DELETE, with no body.
     */
    @DELETE("service/standingOrder/v1/deleteTan/v1")
    @ProtocolName("Transfer: Dauerauftrag löschen tan")
    suspend fun deleteTan(
        @Query("accountKey") accountKey: String,
        @Query("orderReference") orderReference: String,
        @Query("tanMethodId") tanMethodId: Int,
        @Query("tanMediumName") tanMediumName: String,
        @Query("tan") tan: String,
    ): ResponseBody?
}
