/*
 * Provides a KeyValueRepositoryLocal backed by the Room database adapter. The fingerprint, PIN and
 * security-method factories request this same interface type from the scope.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.DatabaseKeyValueRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatabaseKeyValueRepositoryFactory : (Scope, ParametersHolder) -> KeyValueRepositoryLocal {
    /**
     * Callers see only the KeyValueRepositoryLocal interface, so DatabaseKeyValueRepositoryImpl
     * stays hidden behind it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): KeyValueRepositoryLocal {
        return DatabaseKeyValueRepositoryImpl(
            scope.get<MkaDatabaseAdapter<MkaDatabase>>(),
        )
    }
}
