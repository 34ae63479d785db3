/*
 * Builds a DeleteAllCreditTurnoversUseCase for Koin and fills its single constructor argument from
 * the scope that is resolving it.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.DeleteAllCreditTurnoversUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines how to construct a [DeleteAllCreditTurnoversUseCase] instance.
 */

internal object DeleteAllCreditTurnoversUseCaseFactory : (Scope, ParametersHolder) -> DeleteAllCreditTurnoversUseCase
{
    override fun invoke(scope: Scope, holder: ParametersHolder): DeleteAllCreditTurnoversUseCase
    {
        // Koin infers the requested type from the constructor parameter, so this call throws at
        // resolution time if no matching definition is registered.
        return DeleteAllCreditTurnoversUseCase(scope.get())
    }
}
