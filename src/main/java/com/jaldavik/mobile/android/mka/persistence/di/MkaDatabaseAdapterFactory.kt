package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MkaDatabaseAdapterFactory : (Scope, ParametersHolder) -> MkaDatabaseAdapter {
    /**
     * The type for scope.get() comes from MkaDatabaseAdapterImpl's constructor parameter, so
     * changing that parameter changes what Koin looks up.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MkaDatabaseAdapter {
        // Resolves the registered RoomDatabase.Builder
        return MkaDatabaseAdapterImpl(
            scope.get(),
        )
    }
}
