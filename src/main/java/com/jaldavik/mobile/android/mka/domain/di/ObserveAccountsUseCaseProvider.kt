package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.account.ObserveAccountsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [ObserveAccountsUseCase].
 */
val ObserveAccountsUseCaseProvider: Scope.(ParametersHolder) -> ObserveAccountsUseCase = {
    ObserveAccountsUseCase(get<AccountRepositoryLocal>())
}
