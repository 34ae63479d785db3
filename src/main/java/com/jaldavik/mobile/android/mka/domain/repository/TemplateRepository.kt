/*
 * Declares suspend calls to read, send, update and delete templates. getTemplates returns the
 * whole list, while the other three carry only a DataResponse of Unit on success. Deleting needs
 * just the template id string.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.templates.SendTemplateRequest
import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mka.domain.model.templates.UpdateTemplateRequest

interface TemplateRepository {

    suspend fun getTemplates(): Result<DataResponse<List<Template>>>

    suspend fun sendTemplate(request: SendTemplateRequest): Result<DataResponse<Unit>>

    suspend fun updateTemplate(request: UpdateTemplateRequest): Result<DataResponse<Unit>>

    suspend fun deleteTemplate(templateId: String): Result<DataResponse<Unit>>
}
