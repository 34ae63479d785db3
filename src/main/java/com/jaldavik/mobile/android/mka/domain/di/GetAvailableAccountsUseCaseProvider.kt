package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstituteRepository
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.GetAvailableAccountsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [GetAvailableAccountsUseCase].
 */
val GetAvailableAccountsUseCaseProvider: Scope.(ParametersHolder) -> GetAvailableAccountsUseCase = {
    GetAvailableAccountsUseCase(get<ForeignInstituteRepository>())
}
