/*
 * Declares the suspend calls for work on single turnovers other than listing them. These calls
 * change a turnover, read categories and tags, create or change notes, and handle attached
 * documents and their upload or download details. Every call returns a Kotlin Result that wraps a
 * DataResponse, so callers must handle a failed Result and also read the response payload.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.turnover.ChangeNoteRequest
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreateNoteRequest
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreateNoteResponse
import com.jaldavik.mobile.android.mka.domain.model.turnover.DownloadDetails
import com.jaldavik.mobile.android.mka.domain.model.turnover.PartTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverCategory
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverChangeRequest
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverDocumentSendRequest
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverDocumentSendResponse
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverTag
import com.jaldavik.mobile.android.mka.domain.model.turnover.UndDocument
import com.jaldavik.mobile.android.mka.domain.model.turnover.UploadDetails

interface TurnoverMiscRepository {

    /**
     * One change request yields a list of PartTurnover items rather than a single updated
     * turnover.
     */
    suspend fun changeTurnover(turnoverChangeRequest: TurnoverChangeRequest): Result<DataResponse<List<PartTurnover>>>

    suspend fun fetchCategories(): Result<DataResponse<List<TurnoverCategory>>>

    suspend fun fetchTags(): Result<DataResponse<List<TurnoverTag>>>

    /**
     * A Unit payload means success carries no data beyond the DataResponse wrapper.
     */
    suspend fun changeNote(request: ChangeNoteRequest): Result<DataResponse<Unit>>

    suspend fun createNote(request: CreateNoteRequest): Result<DataResponse<CreateNoteResponse>>

    /**
     * A document is addressed by three ids together: account, pfm turnover and document. The
     * result is still a list.
     */
    suspend fun getDocuments(accountId: String, pfmTurnoverId: String, documentId: String): Result<DataResponse<List<UndDocument>>>

    /**
     * Takes no arguments, so the upload details it returns are not tied to any account or
     * turnover.
     */
    suspend fun getUploadUrl(): Result<DataResponse<UploadDetails>>

    /**
     * Uses the same account and turnover id pair as getDocuments, plus the id of the attachment to
     * remove.
     */
    suspend fun deleteAttachment(accountId: String, pfmTurnoverId: String, attachmentId: String): Result<DataResponse<Unit>>

    /**
     * Download details are looked up by undReference alone, not by account or turnover ids.
     */
    suspend fun getDownloadUrl(undReference: String): Result<DataResponse<DownloadDetails>>

    suspend fun sendDocument(request: TurnoverDocumentSendRequest): Result<DataResponse<TurnoverDocumentSendResponse>>
}
