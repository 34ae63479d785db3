/*
 * Koin definition that builds AccountAlertRegisterUseCase; the object keeps no state and resolves
 * every dependency from the scope passed to invoke.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepository
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRequestRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.accountalert.AccountAlertRegisterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes the same three repositories as AccountAlertChangeDeviceTokenUseCase, so a change to one
 * binding affects both. AccountAlertUseCase receives this as registerAccountAlertUseCase.
 */
object AccountAlertRegisterUseCaseDefinition : Function2<Scope, ParametersHolder, AccountAlertRegisterUseCase> {
  /**
   * The three repositories are resolved in argument order with null qualifier and null parameters.
   * A missing binding makes get throw before the constructor runs, and the holder it is unused.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): AccountAlertRegisterUseCase =
      AccountAlertRegisterUseCase(
    accountAlertRepository = scope.get<AccountAlertRepository>(null, null),
    accountAlertRepositoryLocal = scope.get<AccountAlertRepositoryLocal>(null, null),
    accountAlertRequestRepositoryLocal = scope.get<AccountAlertRequestRepositoryLocal>(null, null),
  )
}
