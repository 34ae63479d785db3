/*
 * Declares the HTTP calls for listing, creating, changing and deleting scheduled transfers. Each
 * is a suspend function that Retrofit turns into one request. Calls that return Response, such as
 * send, update and delete, give back status and body without throwing on an error status, so a
 * caller can compare code() with StatusCodes, where 202 is TAN_REQUIRED and 401 is LOGIN_REQUIRED.
 * sendTan, updateTan and deleteTan carry a TAN and return the bare body instead, so a non-2xx
 * status comes up as an HttpException.
 */
package com.jaldavik.mobile.android.appvantage.data.api

import com.jaldavik.mobile.android.appvantage.data.model.AppvantageResponseDto
import com.jaldavik.mobile.android.appvantage.data.model.payload.AppvantagePayloadDto
import com.jaldavik.mobile.android.appvantage.data.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.mka.data.model.transfer.scheduledtransfer.ScheduledTransferDto
import com.jaldavik.mobile.android.mka.data.model.transfer.scheduledtransfer.ScheduledTransferRequestDto
import com.jaldavik.mobile.android.mka.data.model.transfer.scheduledtransfer.ScheduledTransferUpdateRequestDto
import com.jaldavik.mobile.android.appvantage.data.protocol.ProtocolDtoObfuscator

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
 * Retrofit service for Appvantage scheduled-transfer endpoints.
 */
interface ScheduledTransferService {

    @GET("service/scheduledBankTransfer/v1/list/v1")
    @Headers("Accept: application/apl.universal.ui.v1+json")
    @ProtocolName("Transfer: Terminüberweisung Bestandsliste")
    suspend fun getInventory(
        @Query("accountKey") accountKey: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String? = null,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String? = null,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String? = null,
        @Query("foreignInstitutePin") foreignInstitutePin: String? = null,
        @Query("tanMethodId") tanMethodId: Int,
        @Query("tanMediumName") tanMediumName: String,
    ): Response<AppvantageResponseDto<List<ScheduledTransferDto>>>

    /**
     * The static Content-Type header replaces the media type the body converter would set, so the
     * payload goes out labelled as the universal UI type.
     */
    @POST("service/scheduledBankTransfer/v1/send/v1")
    @Headers("Content-Type: application/apl.universal.ui.v1+json")
    @ProtocolName("Transfer: Terminüberweisung")
    suspend fun send(
        @Body body: AppvantagePayloadDto<ScheduledTransferRequestDto>,
    ): Response<AppvantageResponseDto<Unit>>

    @POST("service/scheduledBankTransfer/v1/sendTan/v1")
    @ProtocolName("Transfer: Terminüberweisung Tan")
    suspend fun sendTan(
        @Body body: AppvantagePayloadDto<TanSubmissionRequestDto>,
    ): ResponseBody?

    @PUT("service/scheduledBankTransfer/v1/update/v1")
    @Headers("Content-Type: application/apl.universal.ui.v1+json")
    @ProtocolName("Transfer: Terminüberweisung ändern")
    suspend fun update(
        @Body body: AppvantagePayloadDto<ScheduledTransferUpdateRequestDto>,
    ): Response<AppvantageResponseDto<Unit>>

    /**
     * Same request shape as sendTan, sent to the update TAN path; the body is returned undecoded.
     */
    @POST("service/scheduledBankTransfer/v1/updateTan/v1")
    @ProtocolName("Transfer: Terminüberweisung ändern Tan")
    suspend fun updateTan(
        @Body body: AppvantagePayloadDto<TanSubmissionRequestDto>,
    ): ResponseBody?

    @DELETE("service/scheduledBankTransfer/v1/delete/v1")
    @ProtocolName("Transfer: Terminüberweisung löschen")
    suspend fun delete(
        @Query("scheduledBankTransferId") id: String,
        @Query("accountKey") accountKey: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String? = null,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String? = null,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String? = null,
        @Query("foreignInstitutePin") foreignInstitutePin: String? = null,
        @Query("tanMethodId") tanMethodId: Int,
        @Query("tanMediumName") tanMediumName: String,
    ): Response<AppvantageResponseDto<Unit>>

    /**
     * Here the tan goes in the query string with the other four values, since the call has no
     * body; all five are non-null, so each one always appears.
     */
    @DELETE("service/scheduledBankTransfer/v1/deleteTan/v1")
    @ProtocolName("Transfer: Terminüberweisung löschen tan")
    suspend fun deleteTan(
        @Query("accountKey") accountKey: String,
        @Query("orderReference") orderReference: String,
        @Query("tanMethodId") tanMethodId: Int,
        @Query("tanMediumName") tanMediumName: String,
        @Query("tan") tan: String,
    ): ResponseBody?

    companion object {
        // Masks the TAN in the request payload.
        val sendTanObfuscator: ProtocolDtoObfuscator<AppvantagePayloadDto<TanSubmissionRequestDto>, Any> =
            object : ProtocolDtoObfuscator<AppvantagePayloadDto<TanSubmissionRequestDto>, Any> {
                // This builds a new wrapper that carries only the payload, with tan replaced by
                // "***". The dto passed in is not changed.
                override fun obfuscateRequest(dto: AppvantagePayloadDto<TanSubmissionRequestDto>): AppvantagePayloadDto<TanSubmissionRequestDto> =
                    AppvantagePayloadDto(
                        payload = dto.payload.copy(tan = "***"),
                    )
            }
    }
}
