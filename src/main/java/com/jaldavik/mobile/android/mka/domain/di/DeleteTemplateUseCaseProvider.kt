package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepository
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.templates.DeleteTemplateUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [DeleteTemplateUseCase].
 */
val DeleteTemplateUseCaseProvider: Scope.(ParametersHolder) -> DeleteTemplateUseCase = {
    // Remote repository is resolved before the local one
    val repository = get<TemplateRepository>()
    val local = get<TemplateRepositoryLocal>()
    DeleteTemplateUseCase(local, repository)
}
