/*
 * Builds an UnlockPinUseCase from the stored security method selection repository, the unlock PIN
 * repository and the login response converter, all three resolved from the Koin Scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.login.UnlockPinUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnlockPinUseCaseFactory : (Scope, ParametersHolder) -> UnlockPinUseCase {

    override operator fun invoke(scope: Scope, param: ParametersHolder) =
        UnlockPinUseCase(
            storedSecurityMethodSelectionRepo = scope.get(),
            unlockPinRepository = scope.get(),
            loginResponseConverter = scope.get()
        )
}
