/*
 * Creates the local giro turnovers repository for Koin by resolving the MkaDatabase adapter from
 * the calling scope and handing it to GiroTurnoversRepositoryLocalImpl.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.GiroTurnoversRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GiroTurnoversRepositoryLocalFactory : (Scope, ParametersHolder) -> GiroTurnoversRepositoryLocal {
    /**
     * Nothing is kept between calls; each invocation resolves the adapter again and constructs a
     * new repository around it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GiroTurnoversRepositoryLocal {
        return GiroTurnoversRepositoryLocalImpl(
            scope.get<MkaDatabaseAdapter<MkaDatabase>>(),
        )
    }
}
