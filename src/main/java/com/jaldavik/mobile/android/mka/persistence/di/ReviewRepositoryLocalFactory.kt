/*
 * Creates the local review repository for Koin by wrapping the MkaDatabase adapter resolved from
 * the requesting scope in ReviewRepositoryLocalImpl.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.ReviewRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReviewRepositoryLocalFactory : (Scope, ParametersHolder) -> ReviewRepositoryLocal {
    /**
     * The scope argument decides where the adapter is looked up, so a child scope can supply its
     * own definitions as well as those linked from root.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReviewRepositoryLocal {
        return ReviewRepositoryLocalImpl(
            scope.get<MkaDatabaseAdapter<MkaDatabase>>(),
        )
    }
}
