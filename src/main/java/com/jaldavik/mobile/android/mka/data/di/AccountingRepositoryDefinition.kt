/*
 * Builds the accounting repository for the Koin container by resolving AccountingService and the
 * shared MkaRequestExecutor from the calling scope and passing them, in constructor order, to
 * AccountingRepositoryImpl.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.AccountingService
import com.jaldavik.mobile.android.mka.data.repository.AccountingRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.AccountingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountingRepositoryDefinition : (Scope, ParametersHolder) -> AccountingRepository {
    /**
     * Each call yields a fresh implementation, and a missing definition for either type makes the
     * lookup throw.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): AccountingRepository =
        AccountingRepositoryImpl(scope.get<AccountingService>(), scope.get<MkaRequestExecutor>())
}
