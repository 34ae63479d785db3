/*
 * Gives Koin a factory function that creates the account-settings repository on top of the
 * database adapter resolved from the calling scope.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.domain.repository.AccountSettingsRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.AccountSettingsRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountSettingsRepositoryLocalDefinition
    : (Scope, ParametersHolder) -> AccountSettingsRepositoryLocal {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): AccountSettingsRepositoryLocal = AccountSettingsRepositoryLocalImpl(scope.get<MkaDatabaseAdapter<MkaDatabase>>())
}
