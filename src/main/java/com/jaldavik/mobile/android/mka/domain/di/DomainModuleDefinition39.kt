package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.CheckNotificationEnabledUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.accountalert.AccountAlertChangeDeviceTokenUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.accountalert.AccountAlertRegisterUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.accountalert.AccountAlertUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Composes the register and change-device-token use cases with local alert storage, a key-value
 * store, the clock and the notification check. DomainModuleDefinition40 and 41 build those two use
 * cases, so both must be registered for this to resolve.
 */
object DomainModuleDefinition39 : Function2<Scope, ParametersHolder, AccountAlertUseCase> {
  override fun invoke(_this: Scope, it: ParametersHolder): AccountAlertUseCase = AccountAlertUseCase(
    accountAlertRegisterUseCase = _this.get<AccountAlertRegisterUseCase>(null, null),
    changeDeviceTokenUseCase = _this.get<AccountAlertChangeDeviceTokenUseCase>(null,
        null),
    accountAlertRepositoryLocal = _this.get<AccountAlertRepositoryLocal>(null, null),
    keyValueRepositoryLocal = _this.get<KeyValueRepositoryLocal>(null, null),
    sfClock = _this.get<SFClock>(null, null),
    checkNotificationEnabledUseCase = _this.get<CheckNotificationEnabledUseCase>(null, null),
  )
}
