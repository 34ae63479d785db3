/*
 * Implements the template repository by sending every call through MkaRequestExecutor, which runs
 * a TemplateService call and returns a Result wrapping a DataResponse. The read path maps the
 * service's DTO list to domain Templates. Write paths wrap converted request DTOs in MkaPayloadDto
 * and use doUnitRequest, so their payload type is Unit. No state is kept beyond the two injected
 * collaborators.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.data.api.TemplateService
import com.jaldavik.mobile.android.mka.data.model.template.toDto
import com.jaldavik.mobile.android.mka.domain.model.templates.SendTemplateRequest
import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mka.domain.model.templates.UpdateTemplateRequest
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepository

class TemplateRepositoryImpl(
    private val service: TemplateService,
    private val mkaRequestExecutor: MkaRequestExecutor
) : TemplateRepository {
    override suspend fun getTemplates():
            Result<DataResponse<List<Template>>> =
        mkaRequestExecutor.doRequest(
            { service.getTemplates() },
            { content -> content.map { dto -> dto.toDomainModel() } }
        )


    override suspend fun sendTemplate(request: SendTemplateRequest):
            Result<DataResponse<Unit>> =
        mkaRequestExecutor.doUnitRequest(
            { service.sendTemplate(MkaPayloadDto(request.toDto())) }
        )

    /**
     * The id is passed to the service unchanged; this method does no empty or format check.
     */
    override suspend fun deleteTemplate(templateId: String): Result<DataResponse<Unit>> =
        mkaRequestExecutor.doUnitRequest(
            { service.deleteTemplate(templateId) }
        )

    /**
     * Same envelope shape as sendTemplate: the request is converted with toDto and then wrapped in
     * MkaPayloadDto.
     */
    override suspend fun updateTemplate(request: UpdateTemplateRequest): Result<DataResponse<Unit>> =
        mkaRequestExecutor.doUnitRequest(
            { service.updateTemplate(MkaPayloadDto(request.toDto())) }
        )
}
