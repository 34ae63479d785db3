/*
 * Supplies a Koin definition that builds RegisterDeviceUseCase from five scope-resolved
 * collaborators, including securityMethodSelectionResolver and loginResponseConverter, each
 * matched by its named constructor parameter's type.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.deviceregistration.RegisterDeviceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RegisterDeviceUseCaseDefinition: Scope.(ParametersHolder) -> RegisterDeviceUseCase = {
    RegisterDeviceUseCase(
        registerDeviceRepository = get(),
        securityMethodSelectionResolver = get(),
        pendingDeviceRegistrationRepository = get(),
        loginResponseConverter = get(),
        customerDeviceRepositoryLocal = get()
    )
}
