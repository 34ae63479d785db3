/*
 * Gives Koin the account repository through a function object from scope and parameters, which can
 * stand where a definition lambda is expected.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.AccountService
import com.jaldavik.mobile.android.mka.data.repository.AccountRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.AccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountRepositoryDefinition : (Scope, ParametersHolder) -> AccountRepository {
    /**
     * Ignores the parameters; the service and executor are resolved from the scope, which throws
     * if either is undeclared.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountRepository =
        AccountRepositoryImpl(
            scope.get<AccountService>(),
            scope.get<MkaRequestExecutor>(),
        )
}
