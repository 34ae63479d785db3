package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.AccountSettingsRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.account.GetAccountSettingsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [GetAccountSettingsUseCase].
 */
val GetAccountSettingsUseCaseProvider: Scope.(ParametersHolder) -> GetAccountSettingsUseCase = {
    GetAccountSettingsUseCase(get<AccountSettingsRepositoryLocal>())
}
