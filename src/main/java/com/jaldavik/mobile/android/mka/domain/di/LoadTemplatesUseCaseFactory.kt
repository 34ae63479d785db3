/*
 * Builds a LoadTemplatesUseCase for Koin from a TemplateRepository and a TemplateRepositoryLocal,
 * both resolved from the scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepository
import com.jaldavik.mobile.android.mka.domain.repository.TemplateRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.templates.LoadTemplatesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [LoadTemplatesUseCase] instance.
 */
internal object LoadTemplatesUseCaseFactory : (Scope, ParametersHolder) -> LoadTemplatesUseCase
{
    override fun invoke(scope: Scope, holder: ParametersHolder): LoadTemplatesUseCase
    {
        // The declared variable types fix which definitions Koin fetches, independent of how the
        // constructor parameters are typed.
        val repoRemote: TemplateRepository = scope.get()
        val repoLocal: TemplateRepositoryLocal = scope.get()

        // The TemplateRepositoryLocal is passed first and the TemplateRepository second, matching
        // the order of the use case's constructor parameters.
        return LoadTemplatesUseCase(repoLocal, repoRemote)
    }
}
