/*
 * Supplies the test bank list repository from the module's test input stream, reusing the same
 * in-memory class as the regular bank list.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.repository.BankListRepositoryInMemory
import com.jaldavik.mobile.android.mka.domain.repository.TestBankListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TestBankListRepositoryDefinition(
    private val module: RepositoryModule,
) : (Scope, ParametersHolder) -> TestBankListRepository {
    /**
     * BankListRepositoryInMemory is returned as TestBankListRepository, and
     * module.testBankListInputStream is read on every call.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): TestBankListRepository =
        BankListRepositoryInMemory(module.testBankListInputStream)
}
