/*
 * Deletes a template remotely and, only when that call succeeds, removes the same id from local
 * storage, returning the remote result.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.templates

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepository
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepositoryLocal

class DeleteTemplateUseCase(
    private val templateRepositoryLocal: TemplateRepositoryLocal,
    private val templateRepository: TemplateRepository,
) {
    suspend fun execute(templateId: String): Result<DataResponse<Unit>> {
        // onSuccess returns the original Result, so a failed remote delete keeps the local copy.
        return templateRepository.deleteTemplate(templateId).onSuccess {
            templateRepositoryLocal.delete(templateId)
        }
    }
}
