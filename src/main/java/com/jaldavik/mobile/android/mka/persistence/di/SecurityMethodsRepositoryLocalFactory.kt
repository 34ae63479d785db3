/*
 * Builds the local security methods repository for Koin from the key-value store and a Gson
 * instance. The Gson is looked up by qualifier, not by type alone.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.google.gson.Gson
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodsRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.repositories.SecurityMethodsRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SecurityMethodsRepositoryLocalFactory : (Scope, ParametersHolder) -> SecurityMethodsRepositoryLocal {
    override fun invoke(scope: Scope, params: ParametersHolder): SecurityMethodsRepositoryLocal {
        // named("MKA_GSON") must match the qualifier used where that Gson is registered; an
        // unqualified Gson definition will not satisfy this lookup.
        return SecurityMethodsRepositoryLocalImpl(
            scope.get<KeyValueRepositoryLocal>(),
            scope.get<Gson>(named("MKA_GSON")),
        )
    }
}
