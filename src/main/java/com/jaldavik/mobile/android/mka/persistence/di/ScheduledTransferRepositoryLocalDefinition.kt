/*
 * Supplies Koin with a function that builds the scheduled-transfer repository over the database
 * adapter resolved from the scope it runs in.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.ScheduledTransferRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduledTransferRepositoryLocalDefinition
    : (Scope, ParametersHolder) -> ScheduledTransferRepositoryLocal {
    override fun invoke(
            scope: Scope,
            parametersHolder: ParametersHolder
    ): ScheduledTransferRepositoryLocal = ScheduledTransferRepositoryLocalImpl(scope.get<MkaDatabaseAdapter<MkaDatabase>>())
}
