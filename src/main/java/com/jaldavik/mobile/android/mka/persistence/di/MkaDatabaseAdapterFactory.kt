/*
 * Turns the registered Room builder for MkaDatabase into the MkaDatabaseAdapter that the
 * database-backed repository factories in this package resolve.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import androidx.room.RoomDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MkaDatabaseAdapterFactory : (Scope, ParametersHolder) -> MkaDatabaseAdapter<MkaDatabase> {
    /**
     * The adapter receives the builder rather than a built database instance. Koin matches by
     * class, so the MkaDatabase type argument is not checked during lookup.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MkaDatabaseAdapter<MkaDatabase> {
        // Resolves the registered RoomDatabase.Builder
        return MkaDatabaseAdapterImpl(
            scope.get<RoomDatabase.Builder<MkaDatabase>>(),
        )
    }
}
