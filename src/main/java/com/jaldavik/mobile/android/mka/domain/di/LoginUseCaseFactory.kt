/*
 * Assembles a LoginUseCase from seven dependencies resolved from the Koin Scope: PIN storage and
 * permission use cases, app config, a login response converter and two device repositories.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.login.LoginUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginUseCaseFactory : (Scope, ParametersHolder) -> LoginUseCase {

    /**
     * The return type is inferred from the constructor call. A missing definition for any argument
     * makes the whole call throw.
     */
    override operator fun invoke(scope: Scope, param: ParametersHolder) =
        LoginUseCase(
            loginRepository = scope.get(),
            pinStorageUseCase = scope.get(),
            pinStoragePermissionUseCase = scope.get(),
            appConfig = scope.get(),
            loginResponseConverter = scope.get(),
            customerDeviceRepositoryLocal = scope.get(),
            pendingDeviceRegistrationRepository = scope.get()
        )
}
