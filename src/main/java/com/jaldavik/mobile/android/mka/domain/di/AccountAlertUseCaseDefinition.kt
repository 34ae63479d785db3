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
 * store, the clock and the notification check. AccountAlertRegisterUseCaseDefinition and AccountAlertChangeDeviceTokenUseCaseDefinition build those two use
 * cases, so both must be registered for this to resolve.
 */
object AccountAlertUseCaseDefinition : Function2<Scope, ParametersHolder, AccountAlertUseCase> {
  override fun invoke(scope: Scope, it: ParametersHolder): AccountAlertUseCase = AccountAlertUseCase(
    accountAlertRegisterUseCase = scope.get<AccountAlertRegisterUseCase>(null, null),
    changeDeviceTokenUseCase = scope.get<AccountAlertChangeDeviceTokenUseCase>(null,
        null),
    accountAlertRepositoryLocal = scope.get<AccountAlertRepositoryLocal>(null, null),
    keyValueRepositoryLocal = scope.get<KeyValueRepositoryLocal>(null, null),
    sfClock = scope.get<SFClock>(null, null),
    checkNotificationEnabledUseCase = scope.get<CheckNotificationEnabledUseCase>(null, null),
  )
}
