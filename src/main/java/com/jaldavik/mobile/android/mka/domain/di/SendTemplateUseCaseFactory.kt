/*
 * Builds a SendTemplateUseCase for Koin around the TemplateRepository resolved from the scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepository
import com.jaldavik.mobile.android.mka.domain.usecase.templates.SendTemplateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [SendTemplateUseCase] instance.
 */


internal object SendTemplateUseCaseFactory : (Scope, ParametersHolder) -> SendTemplateUseCase
{
    override fun invoke(scope: Scope, holder: ParametersHolder): SendTemplateUseCase
    {
        // The declared type TemplateRepository decides which definition Koin returns, and
        // resolution throws if none is registered for it.
        val repository: TemplateRepository = scope.get();

        return SendTemplateUseCase(repository)
    }
}
