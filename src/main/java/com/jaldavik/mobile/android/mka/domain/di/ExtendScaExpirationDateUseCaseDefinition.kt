/*
 * Supplies a Koin definition that constructs ExtendScaExpirationDateUseCase, with its single repo
 * dependency resolved from the enclosing Koin scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.sca.ExtendScaExpirationDateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ExtendScaExpirationDateUseCaseDefinition: Scope.(ParametersHolder) -> ExtendScaExpirationDateUseCase =
    {
        ExtendScaExpirationDateUseCase(
            repo = get()
        )
    }
