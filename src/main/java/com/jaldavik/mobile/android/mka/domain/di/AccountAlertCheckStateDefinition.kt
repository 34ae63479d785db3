/*
 * Builds the account alert check-state use case for Koin from an alert repository, a local
 * key-value repository and a notification-enabled check use case, passed by named argument.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepository
import com.jaldavik.mobile.android.mka.domain.usecase.CheckNotificationEnabledUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.accountalert.AccountAlertCheckStateUseCase

import org.koin.core.definition.Definition

/**
 * Each get resolves by its explicit type argument, so a missing registration for any of the three
 * fails when this definition runs.
 */
internal val AccountAlertCheckStateDefinition: Definition<AccountAlertCheckStateUseCase> = {
    val accountAlertRepository = get<AccountAlertRepository>()
    val localKeyValueRepository = get<KeyValueRepositoryLocal>()
    val checkNotificationPermissionsUseCase = get<CheckNotificationEnabledUseCase>()

    AccountAlertCheckStateUseCase(
        repository = accountAlertRepository,
        keyValueRepositoryLocal = localKeyValueRepository,
        checkNotificationEnabledUseCase = checkNotificationPermissionsUseCase
    )
}
