/*
 * Exposes database-level operations as a RoomDatabaseRepository for Koin, built on the same
 * adapter type that the entity repositories in this package receive.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.RoomDatabaseRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RoomDatabaseRepositoryFactory : (Scope, ParametersHolder) -> RoomDatabaseRepository {
    /**
     * Like the other adapter-backed factories, this resolves the adapter on each call and keeps
     * nothing itself.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RoomDatabaseRepository {
        return RoomDatabaseRepositoryImpl(
            scope.get<MkaDatabaseAdapter<MkaDatabase>>(),
        )
    }
}
