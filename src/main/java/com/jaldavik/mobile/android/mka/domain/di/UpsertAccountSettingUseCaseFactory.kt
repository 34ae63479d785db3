/*
 * Creates an UpsertAccountSettingUseCase per invocation. Its only dependency is the local account
 * settings repository, resolved from the Koin Scope by its declared type.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpsertAccountSettingUseCaseFactory : (Scope, ParametersHolder) -> UpsertAccountSettingUseCase {

    override operator fun invoke(scope: Scope, param: ParametersHolder) =
        UpsertAccountSettingUseCase(
            accountSettingsRepositoryLocal = scope.get()
        )
}
