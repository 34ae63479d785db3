package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepository
import com.jaldavik.mobile.android.mka.domain.usecase.templates.UpdateTemplateUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [UpdateTemplateUseCase].
 */
val UpdateTemplateUseCaseProvider: Scope.(ParametersHolder) -> UpdateTemplateUseCase = {
    UpdateTemplateUseCase(get<TemplateRepository>())
}
