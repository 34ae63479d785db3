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
object DomainModuleDefinition41 : Function2<Scope, ParametersHolder,
    AccountAlertChangeDeviceTokenUseCase> {
  override fun invoke(_this: Scope, it: ParametersHolder): AccountAlertChangeDeviceTokenUseCase =
      AccountAlertChangeDeviceTokenUseCase(
    accountAlertRepository = _this.get<AccountAlertRepository>(null, null),
    accountAlertRepositoryLocal = _this.get<AccountAlertRepositoryLocal>(null, null),
    accountAlertRequestRepositoryLocal = _this.get<AccountAlertRequestRepositoryLocal>(null, null),
  )
}
