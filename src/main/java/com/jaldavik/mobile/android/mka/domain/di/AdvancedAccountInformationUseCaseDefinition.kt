/*
 * Builds GetAdvancedAccountInformationUseCase for Koin: the object is itself the factory function,
 * called with the resolving scope and injection parameters.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.AdvancedAccountInformationRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.GetAdvancedAccountInformationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependency injection definition - creates GetAdvancedAccountInformationUseCase instance for application.
 */
internal object AdvancedAccountInformationUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetAdvancedAccountInformationUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): GetAdvancedAccountInformationUseCase {
        // The single repository dependency comes from the same scope, so Koin throws here if no
        // AdvancedAccountInformationRepositoryLocal is defined.
        return GetAdvancedAccountInformationUseCase(scope.get<AdvancedAccountInformationRepositoryLocal>())
    }
}
