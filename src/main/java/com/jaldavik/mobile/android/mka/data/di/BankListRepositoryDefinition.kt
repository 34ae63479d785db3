/*
 * Supplies the bank list repository from an input stream held by the RepositoryModule passed in at
 * construction, without any lookups in the Koin scope.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.repository.BankListRepositoryInMemory
import com.jaldavik.mobile.android.mka.domain.repository.BankListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BankListRepositoryDefinition(
    private val module: RepositoryModule,
) : (Scope, ParametersHolder) -> BankListRepository {
    /**
     * Reads module.bankListInputStream at each call and wraps it in a new in-memory repository.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): BankListRepository =
        BankListRepositoryInMemory(module.bankListInputStream)
}
