/*
 * Passes a send request straight to the remote template repository and returns its result
 * unchanged; no local template is read or written.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.templates

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.templates.SendTemplateRequest
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepository

class SendTemplateUseCase(
    private val templateRepository: TemplateRepository
) {
    suspend fun execute(request: SendTemplateRequest): Result<DataResponse<Unit>> {
        return templateRepository.sendTemplate(request)
    }
}
