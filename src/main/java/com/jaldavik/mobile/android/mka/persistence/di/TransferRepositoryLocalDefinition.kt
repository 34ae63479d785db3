/*
 * Creates the transfer repository for Koin on top of another repository, the giro-turnovers one,
 * instead of the database adapter.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TransferRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.repositories.TransferRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferRepositoryLocalDefinition
    : (Scope, ParametersHolder) -> TransferRepositoryLocal {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TransferRepositoryLocal = TransferRepositoryLocalImpl(scope.get<GiroTurnoversRepositoryLocal>())
}
