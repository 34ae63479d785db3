/*
 * Declares the Retrofit endpoints for work on single turnovers: notes, attachments, documents and
 * split amounts, plus the tag and category lists. It also holds the UND download and upload URL
 * lookups under service/und. Every call returns a Response around MkaResponseDto, so HTTP errors
 * come back as values rather than exceptions. Write calls send an MkaPayloadDto body with a
 * Content-Type override. Reads and deletes use only query parameters and an Accept header. A
 * turnover is addressed by accountId together with pfmTurnoverId.
 */
package com.jaldavik.mobile.android.mka.data.api

import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.data.model.turnover.ChangeNoteRequestDto
import com.jaldavik.mobile.android.mka.data.model.turnover.CreateNoteRequestDto
import com.jaldavik.mobile.android.mka.data.model.turnover.CreateNoteResponseDto
import com.jaldavik.mobile.android.mka.data.model.turnover.DownloadDetailsDto
import com.jaldavik.mobile.android.mka.data.model.turnover.PartTurnoverDto
import com.jaldavik.mobile.android.mka.data.model.turnover.TurnoverCategoryDto
import com.jaldavik.mobile.android.mka.data.model.turnover.TurnoverChangeRequestDto
import com.jaldavik.mobile.android.mka.data.model.turnover.TurnoverDocumentSendRequestDto
import com.jaldavik.mobile.android.mka.data.model.turnover.TurnoverDocumentSendResponseDto
import com.jaldavik.mobile.android.mka.data.model.turnover.TurnoverTagDto
import com.jaldavik.mobile.android.mka.data.model.turnover.UndDocumentDto
import com.jaldavik.mobile.android.mka.data.model.turnover.UploadDetailsDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface TurnoverMiscService {

    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Umsatz: Notiz anlegen",
    )
    /**
     * createNote returns a CreateNoteResponseDto, while changeNote returns only Unit.
     */
    @POST("service/turnover/v1/noteSend/v1")
    suspend fun createNote(
        @Body request: MkaPayloadDto<CreateNoteRequestDto>
    ): Response<MkaResponseDto<CreateNoteResponseDto>>

    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Umsatz: Anhang loeschen",
    )
    /**
     * All three ids are required query parameters, and this DELETE has no body.
     */
    @DELETE("service/turnover/v1/attachmentDelete/v1")
    suspend fun deleteAttachment(
        @Query("accountId") accountId: String,
        @Query("pfmTurnoverId") pfmTurnoverId: String,
        @Query("attachmentId") attachmentId: String,
    ): Response<MkaResponseDto<Unit>>

    /**
     * This is the only call in this interface that sets both Accept and Content-Type.
     */
    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Umsatz: Dokument senden",
    )
    @POST("service/turnover/v1/documentSend/v1")
    suspend fun sendDocument(
        @Body turnoverDocumentSendRequestDto: MkaPayloadDto<TurnoverDocumentSendRequestDto>
    ): Response<MkaResponseDto<TurnoverDocumentSendResponseDto>>

    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Umsatz: Teilbetrag aendern",
    )
    /**
     * This PUT returns the resulting list of PartTurnoverDto instead of Unit, so the caller gets
     * the parts back in the same call.
     */
    @PUT("service/turnover/v1/change/v1")
    suspend fun changeTurnover(
        @Body turnoverChangeRequest: MkaPayloadDto<TurnoverChangeRequestDto>
    ): Response<MkaResponseDto<List<PartTurnoverDto>>>

    @Headers(
        "Content-Type: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Umsatz: Notiz aendern",
    )
    @PUT("service/turnover/v1/noteChange/v1")
    suspend fun changeNote(
        @Body request: MkaPayloadDto<ChangeNoteRequestDto>
    ): Response<MkaResponseDto<Unit>>

    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Umsatz: Dokumente",
    )
    /**
     * Needs a documentId in addition to the turnover keys, yet it returns a list of
     * UndDocumentDto.
     */
    @GET("service/turnover/v1/documentList/v1")
    suspend fun getDocuments(
        @Query("accountId") accountId: String,
        @Query("pfmTurnoverId") pfmTurnoverId: String,
        @Query("documentId") documentId: String,
    ): Response<MkaResponseDto<List<UndDocumentDto>>>

    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Umsatz: Schlagwoerter",
    )
    /**
     * getTags and getCategories take no parameters and each return a flat list.
     */
    @GET("service/turnover/v1/tagList/v1")
    suspend fun getTags(): Response<MkaResponseDto<List<TurnoverTagDto>>>

    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: Umsatz: Kategorien",
    )
    @GET("service/turnover/v1/categoryList/v1")
    suspend fun getCategories(): Response<MkaResponseDto<List<TurnoverCategoryDto>>>

    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: UND: Download Url",
    )
    /**
     * The document is looked up only by undReference, with no account or turnover key.
     */
    @GET("service/und/v1/getDownloadUrl/v1")
    suspend fun getDownloadUrl(
        @Query("undReference") undReference: String,
    ): Response<MkaResponseDto<DownloadDetailsDto>>

    @Headers(
        "Accept: application/apl.universal.ui.v1+json",
        "X-Protocol-Name: UND: Upload Url",
    )
    /**
     * Takes no input, and each call returns an UploadDetailsDto.
     */
    @GET("service/und/v1/getUploadUrl/v1")
    suspend fun getUploadUrl(): Response<MkaResponseDto<UploadDetailsDto>>
}
