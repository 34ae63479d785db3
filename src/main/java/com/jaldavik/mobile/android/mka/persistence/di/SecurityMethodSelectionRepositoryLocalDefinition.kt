/*
 * Builds the local security-method-selection repository for Koin. It resolves the key-value store
 * and the Gson instance bound under MKA_GSON from the calling scope.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.google.gson.Gson
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.repositories.SecurityMethodSelectionRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SecurityMethodSelectionRepositoryLocalDefinition
    : (Scope, ParametersHolder) -> SecurityMethodSelectionRepositoryLocal {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SecurityMethodSelectionRepositoryLocal {
        // Each lookup happens when invoke runs. The named qualifier means an unqualified Gson
        // binding is ignored, and a missing MKA_GSON binding makes this call throw.
        return SecurityMethodSelectionRepositoryLocalImpl(
            scope.get<KeyValueRepositoryLocal>(),
            scope.get<Gson>(named("MKA_GSON"))
        )
    }
}
