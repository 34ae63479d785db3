package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.GetAccountFeaturesLocalUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [GetAccountFeaturesLocalUseCase].
 */
public val GetAccountFeaturesLocalUseCaseProvider: Scope.(ParametersHolder) -> GetAccountFeaturesLocalUseCase = {
    GetAccountFeaturesLocalUseCase(get<GetAccountLocalUseCase>())
}
