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
object DomainModuleDefinition40 : Function2<Scope, ParametersHolder, AccountAlertRegisterUseCase> {
  override fun invoke(_this: Scope, it: ParametersHolder): AccountAlertRegisterUseCase =
      AccountAlertRegisterUseCase(
    accountAlertRepository = _this.get<AccountAlertRepository>(null, null),
    accountAlertRepositoryLocal = _this.get<AccountAlertRepositoryLocal>(null, null),
    accountAlertRequestRepositoryLocal = _this.get<AccountAlertRequestRepositoryLocal>(null, null),
  )
}
