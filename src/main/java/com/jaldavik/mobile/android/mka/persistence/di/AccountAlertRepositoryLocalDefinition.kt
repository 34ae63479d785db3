/*
 * Builds the local account-alert repository for Koin. It resolves the key-value store and a named
 * Gson instance from the calling scope and hands both to the implementation's constructor.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.google.gson.Gson
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.repositories.AccountAlertRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AccountAlertRepositoryLocalDefinition
    : (Scope, ParametersHolder) -> AccountAlertRepositoryLocal {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountAlertRepositoryLocal =
        AccountAlertRepositoryLocalImpl(
            scope.get<KeyValueRepositoryLocal>(),
            scope.get<Gson>(named("MKA_GSON"))
        )
}
