/*
 * Builds a GetCreditTurnoverByAccountUseCase for Koin and resolves its one dependency from the
 * scope it is requested in.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GetCreditTurnoverByAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [GetCreditTurnoverByAccountUseCase] instance.
 */

internal object GetCreditTurnoverByAccountUseCaseFactory :
    (Scope, ParametersHolder) -> GetCreditTurnoverByAccountUseCase
{
    override fun invoke(scope: Scope, holder: ParametersHolder): GetCreditTurnoverByAccountUseCase
    {
        // The dependency's type comes from the use case's constructor parameter, and Koin throws
        // here if no definition for that type exists in the scope.
        return GetCreditTurnoverByAccountUseCase(scope.get())
    }
}
