package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.tan.DeleteStoredSecurityMethodSelectionUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [DeleteStoredSecurityMethodSelectionUseCase].
 */
val DeleteStoredSecurityMethodSelectionUseCaseProvider: Scope.(ParametersHolder) -> DeleteStoredSecurityMethodSelectionUseCase = {
    DeleteStoredSecurityMethodSelectionUseCase(get<SecurityMethodSelectionRepositoryLocal>())
}
