/*
 * Supplies Koin with a function that builds the credit-turnovers repository over the database
 * adapter taken from the scope it is invoked in.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.CreditTurnoversRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreditTurnoversRepositoryLocalDefinition
    : (Scope, ParametersHolder) -> CreditTurnoversRepositoryLocal {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CreditTurnoversRepositoryLocal = CreditTurnoversRepositoryLocalImpl(scope.get<MkaDatabaseAdapter<MkaDatabase>>())
}
