/*
 * Forwards an update request to the remote template repository and returns its result unchanged;
 * no local template is changed by this call.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.templates

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.templates.UpdateTemplateRequest
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepository

class UpdateTemplateUseCase(
    private val templateRepository: TemplateRepository,
) {
    suspend fun execute(request: UpdateTemplateRequest): Result<DataResponse<Unit>> {
        return templateRepository.updateTemplate(request)
    }
}
