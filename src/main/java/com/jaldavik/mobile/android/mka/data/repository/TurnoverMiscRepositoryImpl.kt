/*
 * Implements the turnover repository by forwarding each call to TurnoverMiscService through
 * MkaRequestExecutor. Each method follows one path: domain request objects are converted with
 * toDto, the service call goes into a request lambda, and the response DTO is turned back into
 * domain models by a mapper lambda. Calls whose result carries no data go through doUnitRequest
 * instead and yield DataResponse<Unit>. The class keeps no mutable state of its own beyond its two
 * injected collaborators, so it imposes no call order itself.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.data.api.TurnoverMiscService
import com.jaldavik.mobile.android.mka.data.model.turnover.CreateNoteResponseDto
import com.jaldavik.mobile.android.mka.data.model.turnover.DownloadDetailsDto
import com.jaldavik.mobile.android.mka.data.model.turnover.PartTurnoverDto
import com.jaldavik.mobile.android.mka.data.model.turnover.TurnoverCategoryDto
import com.jaldavik.mobile.android.mka.data.model.turnover.TurnoverDocumentSendResponseDto
import com.jaldavik.mobile.android.mka.data.model.turnover.TurnoverTagDto
import com.jaldavik.mobile.android.mka.data.model.turnover.UndDocumentDto
import com.jaldavik.mobile.android.mka.data.model.turnover.UploadDetailsDto
import com.jaldavik.mobile.android.mka.data.model.turnover.toDto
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
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverMiscRepository

class TurnoverMiscRepositoryImpl(
    private val service: TurnoverMiscService,
    private val mkaRequestExecutor: MkaRequestExecutor,
) : TurnoverMiscRepository {

    /**
     * The explicit List<TurnoverCategoryDto> type on the mapper's parameter fixes the DTO type
     * doRequest works with; elements are mapped one by one, so an empty list yields an empty
     * domain list.
     */
    override suspend fun fetchCategories(): Result<DataResponse<List<TurnoverCategory>>> =
        mkaRequestExecutor.doRequest(
            request = { service.getCategories() },
            mapper = { dto: List<TurnoverCategoryDto> -> dto.map { it.toDomainModel() } },
        )

    /**
     * Same list-mapping shape as fetchCategories, here over tag DTOs.
     */
    override suspend fun fetchTags(): Result<DataResponse<List<TurnoverTag>>> =
        mkaRequestExecutor.doRequest(
            request = { service.getTags() },
            mapper = { dto: List<TurnoverTagDto> -> dto.map { it.toDomainModel() } },
        )

    /**
     * The domain request is converted to its DTO inside the request lambda, so the conversion runs
     * only when the executor invokes that lambda; the result is a list of part turnovers rather
     * than a single item.
     */
    override suspend fun changeTurnover(turnoverChangeRequest: TurnoverChangeRequest): Result<DataResponse<List<PartTurnover>>> =
        mkaRequestExecutor.doRequest(
            request = { service.changeTurnover(turnoverChangeRequest.toDto()) },
            mapper = { dto: List<PartTurnoverDto> -> dto.map { it.toDomainModel() } },
        )

    /**
     * The mapper's DTO type must match what service.createNote returns, since it is the type
     * doRequest hands to the mapper.
     */
    override suspend fun createNote(request: CreateNoteRequest): Result<DataResponse<CreateNoteResponse>> =
        mkaRequestExecutor.doRequest(
            request = { service.createNote(request.toDto()) },
            mapper = { dto: CreateNoteResponseDto -> dto.toDomainModel() },
        )

    /**
     * Uses doUnitRequest because the result type is Unit, so no mapper is supplied and only
     * success or failure reaches the caller.
     */
    override suspend fun changeNote(request: ChangeNoteRequest): Result<DataResponse<Unit>> =
        mkaRequestExecutor.doUnitRequest {
            service.changeNote(request.toDto())
        }

    /**
     * All three identifiers are Strings passed positionally to the service in the order received,
     * so swapping two at a call site would compile and still send the wrong ids.
     */
    override suspend fun getDocuments(
        accountId: String,
        pfmTurnoverId: String,
        documentId: String,
    ): Result<DataResponse<List<UndDocument>>> =
        mkaRequestExecutor.doRequest(
            request = { service.getDocuments(accountId, pfmTurnoverId, documentId) },
            mapper = { dto: List<UndDocumentDto> -> dto.map { it.toDomainModel() } },
        )

    /**
     * Same positional String risk as getDocuments, with attachmentId going third.
     */
    override suspend fun deleteAttachment(
        accountId: String,
        pfmTurnoverId: String,
        attachmentId: String,
    ): Result<DataResponse<Unit>> =
        mkaRequestExecutor.doUnitRequest {
            service.deleteAttachment(accountId, pfmTurnoverId, attachmentId)
        }

    /**
     * Takes no input; the upload details come entirely from the service response through the
     * mapper.
     */
    override suspend fun getUploadUrl(): Result<DataResponse<UploadDetails>> =
        mkaRequestExecutor.doRequest(
            request = { service.getUploadUrl() },
            mapper = { dto: UploadDetailsDto -> dto.toDomainModel() },
        )

    /**
     * undReference is passed to the service unchanged.
     */
    override suspend fun getDownloadUrl(undReference: String): Result<DataResponse<DownloadDetails>> =
        mkaRequestExecutor.doRequest(
            request = { service.getDownloadUrl(undReference) },
            mapper = { dto: DownloadDetailsDto -> dto.toDomainModel() },
        )

    /**
     * Like createNote, converts the request to a DTO on the way out and maps the response DTO back
     * to a domain model on the way in.
     */
    override suspend fun sendDocument(request: TurnoverDocumentSendRequest): Result<DataResponse<TurnoverDocumentSendResponse>> =
        mkaRequestExecutor.doRequest(
            request = { service.sendDocument(request.toDto()) },
            mapper = { dto: TurnoverDocumentSendResponseDto -> dto.toDomainModel() },
        )
}
