/*
 * Assembles ResolveAndValidatePinUseCase for Koin from four dependencies, each resolved from the
 * calling scope with its type inferred from the matching constructor parameter.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.pin.ResolveAndValidatePinUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResolveAndValidatePinDefinition : Function2<Scope, ParametersHolder, ResolveAndValidatePinUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = ResolveAndValidatePinUseCase(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
