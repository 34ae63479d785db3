package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.domain.repository.ChangePinRepository
import com.jaldavik.mobile.android.mka.domain.usecase.pin.ChangePinUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [ChangePinUseCase].
 */
val ChangePinUseCaseProvider: Scope.(ParametersHolder) -> ChangePinUseCase = {
    ChangePinUseCase(get<ChangePinRepository>(), get<SecurityMethodSelectionResolver>())
}
