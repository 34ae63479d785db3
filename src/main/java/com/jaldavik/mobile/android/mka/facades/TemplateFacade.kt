/*
 * Exposes the local template repository together with use cases to load, update, delete and send
 * templates; the interface sets no order among them.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.templates.DeleteTemplateUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.templates.LoadTemplatesUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.templates.SendTemplateUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.templates.UpdateTemplateUseCase

interface TemplateFacade {
    val templateRepositoryLocal: TemplateRepositoryLocal
    val loadTemplatesUseCase: LoadTemplatesUseCase
    val updateTemplateUseCase: UpdateTemplateUseCase
    val deleteTemplateUseCase: DeleteTemplateUseCase
    val sendTemplateUseCase: SendTemplateUseCase
}
