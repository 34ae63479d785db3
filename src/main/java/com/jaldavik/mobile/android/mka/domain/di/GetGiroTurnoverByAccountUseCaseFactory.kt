/*
 * Supplies Koin with a GetGiroTurnoverByAccountUseCase and takes its required collaborator from
 * the calling scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetGiroTurnoverByAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [GetGiroTurnoverByAccountUseCase] instance.
 */

internal object GetGiroTurnoverByAccountUseCaseFactory : (Scope, ParametersHolder) -> GetGiroTurnoverByAccountUseCase
{
    override fun invoke(scope: Scope, holder: ParametersHolder): GetGiroTurnoverByAccountUseCase
    {
        // The lookup uses the constructor parameter's declared type, so changing that type changes
        // which definition is fetched.
        return GetGiroTurnoverByAccountUseCase(scope.get())
    }
}
