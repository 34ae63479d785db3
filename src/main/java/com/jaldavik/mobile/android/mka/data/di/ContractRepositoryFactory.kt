/*
 * Supplies Koin with a ContractRepository by resolving a service and a request executor from the
 * calling scope, then building a new ContractRepositoryImpl on every invoke call.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.repository.ContractRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.ContractRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContractRepositoryFactory : Function2<Scope, ParametersHolder, ContractRepository> {
    override fun invoke(parent: Scope, parameters: ParametersHolder): ContractRepository {
        // If either type has no definition in the scope, get() throws.
        return ContractRepositoryImpl(
            service = parent.get(),
            mkaRequestExecutor = parent.get()
        )
    }
}
