/*
 * Creates the local contract-list repository for Koin from three scope lookups: the key-value
 * store, the routing repository and the Gson instance bound under the MKA_GSON qualifier.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.google.gson.Gson
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.MkgRoutingRepository
import com.jaldavik.mobile.android.mka.persistence.repositories.ContractListRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ContractListRepositoryLocalDefinition
    : (Scope, ParametersHolder) -> ContractListRepositoryLocal {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ContractListRepositoryLocal {
        // The arguments are positional, so their order must follow the implementation's
        // constructor. Each get resolves when invoke runs and throws if its binding is missing
        // from the scope.
        return ContractListRepositoryLocalImpl(
            scope.get<KeyValueRepositoryLocal>(),
            scope.get<MkgRoutingRepository>(),
            scope.get<Gson>(named("MKA_GSON"))
        )
    }
}
