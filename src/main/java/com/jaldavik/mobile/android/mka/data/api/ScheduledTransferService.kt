/*
 * Declares the Retrofit calls for scheduled bank transfers: send, update and delete, each with a
 * separate TAN call, and a listing of existing transfers. Calls that return Response hand back
 * HTTP errors as values. sendTan, updateTan and deleteTan return a raw ResponseBody, which a
 * Retrofit suspend call yields only on a successful status and otherwise throws. Each call carries
 * a fixed X-Protocol-Name header, and the companion holds masked-copy builders for the sendTan and
 * updateTan bodies.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.mka.coredata.protocol.ProtocolDtoObfuscator
import com.jaldavik.mobile.android.mka.data.model.transfer.scheduledtransfer.ScheduledTransferDto
import com.jaldavik.mobile.android.mka.data.model.transfer.scheduledtransfer.ScheduledTransferRequestDto
import com.jaldavik.mobile.android.mka.data.model.transfer.scheduledtransfer.ScheduledTransferUpdateRequestDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ScheduledTransferService {

    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Transfer: Terminueberweisung",
    )
    @POST(value = "service/scheduledBankTransfer/v1/send/v1")
    suspend fun send(@Body body: MkaPayloadDto<ScheduledTransferRequestDto>): Response<MkaResponseDto<Unit>>

    /**
     * Only the protocol name is set here, with no Content-Type header as send has, so the body's
     * content type comes from the converter in use.
     */
    @Headers(
        "X-Protocol-Name: Transfer: Terminueberweisung Tan",
    )
    @POST(value = "service/scheduledBankTransfer/v1/sendTan/v1")
    suspend fun sendTan(@Body body: MkaPayloadDto<TanSubmissionRequestDto>): ResponseBody

    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Transfer: Terminueberweisung aendern",
    )
    /**
     * Uses PUT, while the matching updateTan uses POST.
     */
    @PUT(value = "service/scheduledBankTransfer/v1/update/v1")
    suspend fun update(@Body body: MkaPayloadDto<ScheduledTransferUpdateRequestDto>): Response<MkaResponseDto<Unit>>

    @Headers(
        "X-Protocol-Name: Transfer: Terminueberweisung aendern Tan",
    )
    @POST(value = "service/scheduledBankTransfer/v1/updateTan/v1")
    suspend fun updateTan(@Body body: MkaPayloadDto<TanSubmissionRequestDto>): ResponseBody

    @Headers(
        "X-Protocol-Name: Transfer: Terminueberweisung loeschen",
    )
    /**
     * The transfer to delete is named by the scheduledBankTransferId query. Null foreign-institute
     * values and a null tanMediumName are left out of the URL. tanMediumName has no default, so
     * callers must pass it, even as null.
     */
    @DELETE(value = "service/scheduledBankTransfer/v1/delete/v1")
    suspend fun delete(
        @Query("scheduledBankTransferId") id: String,
        @Query("accountId") accountId: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String? = null,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String? = null,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String? = null,
        @Query("foreignInstitutePin") foreignInstitutePin: String? = null,
        @Query("tanMediumName") tanMediumName: String?
    ): Response<MkaResponseDto<Unit>>

    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Transfer: Terminueberweisung Bestandsliste",
    )
    /**
     * Takes the same optional query set as delete, so only accountId is always present; the result
     * is a plain list of ScheduledTransferDto inside the response wrapper.
     */
    @GET(value = "service/scheduledBankTransfer/v1/list/v1")
    suspend fun getInventory(
        @Query("accountId") accountId: String,
        @Query("foreignInstituteLoginName1") foreignInstituteLoginName1: String? = null,
        @Query("foreignInstituteLoginName2") foreignInstituteLoginName2: String? = null,
        @Query("foreignInstituteLoginName3") foreignInstituteLoginName3: String? = null,
        @Query("foreignInstitutePin") foreignInstitutePin: String? = null,
        @Query("tanMediumName") tanMediumName: String?
    ): Response<MkaResponseDto<List<ScheduledTransferDto>>>

    /**
     * Every argument here is non-null, so all four, the tan included, are always written into the
     * query string, and there is no request body to mask.
     */
    @DELETE(value = "service/scheduledBankTransfer/v1/deleteTan/v1")
    @Headers(
        "X-Protocol-Name: Transfer: Terminueberweisung loeschen tan",
    )
    suspend fun deleteTan(
        @Query("accountId") accountId: String,
        @Query("orderReference") orderReference: String,
        @Query("tanMediumName") tanMediumName: String,
        @Query("tan") tan: String
    ): ResponseBody

    companion object {
        @Suppress("ObjectPropertyName", "ktlint:standard:property-naming")
        val updateTanObfuscator: ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> =
            object : ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> {
                // Builds a new payload holding only a copy of the inner DTO, with tan set to
                // "***"; a null payload stays null.
                override fun obfuscateRequest(dto: MkaPayloadDto<TanSubmissionRequestDto>) = MkaPayloadDto(
                    payload = dto.payload?.copy(tan = "***")
                )
            }

        @Suppress("ObjectPropertyName", "ktlint:standard:property-naming")
        val sendTanObfuscator: ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> =
            object : ProtocolDtoObfuscator<MkaPayloadDto<TanSubmissionRequestDto>, Any> {
                override fun obfuscateRequest(dto: MkaPayloadDto<TanSubmissionRequestDto>) = MkaPayloadDto(
                    payload = dto.payload?.copy(tan = "***")
                )
            }
    }
}
