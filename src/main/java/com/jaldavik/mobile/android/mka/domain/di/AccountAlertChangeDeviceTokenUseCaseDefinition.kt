/*
 * Koin definition that builds AccountAlertChangeDeviceTokenUseCase, resolving each repository from
 * the scope every time invoke runs. The object keeps no state of its own; everything the use case
 * receives comes from the scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepository
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRequestRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.accountalert.AccountAlertChangeDeviceTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Mirrors the register use case: AccountAlertRepository, AccountAlertRepositoryLocal and
 * AccountAlertRequestRepositoryLocal, all unqualified. AccountAlertUseCase receives this as
 * changeDeviceTokenAccountAlertUseCase.
 */
object AccountAlertChangeDeviceTokenUseCaseDefinition : Function2<Scope, ParametersHolder,
    AccountAlertChangeDeviceTokenUseCase> {
  /**
   * The parameters holder is never read. If any of the three repositories has no unqualified
   * binding, Koin's get throws and no use case is built.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): AccountAlertChangeDeviceTokenUseCase =
      AccountAlertChangeDeviceTokenUseCase(
    accountAlertRepository = scope.get<AccountAlertRepository>(null, null),
    accountAlertRepositoryLocal = scope.get<AccountAlertRepositoryLocal>(null, null),
    accountAlertRequestRepositoryLocal = scope.get<AccountAlertRequestRepositoryLocal>(null, null),
  )
}
