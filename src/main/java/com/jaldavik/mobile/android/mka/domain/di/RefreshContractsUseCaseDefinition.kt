/*
 * Supplies a Koin definition that builds RefreshContractsUseCase from four dependencies passed by
 * position, so each get() takes its type from the constructor parameter in its slot.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.contract.RefreshContractsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RefreshContractsUseCaseDefinition: Scope.(ParametersHolder) -> RefreshContractsUseCase = {
    RefreshContractsUseCase(
        get(),
        get(),
        get(),
        get()
    )
}
