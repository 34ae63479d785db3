/*
 * Registers how Koin creates the payment-turnovers repository: one lookup of the database adapter,
 * passed straight to the implementation.
 */
package com.jaldavik.mobile.android.mka.persistence.di

import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.repositories.PaymentTurnoversRepositoryLocalImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentTurnoversRepositoryLocalDefinition
    : (Scope, ParametersHolder) -> PaymentTurnoversRepositoryLocal {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PaymentTurnoversRepositoryLocal = PaymentTurnoversRepositoryLocalImpl(scope.get<MkaDatabaseAdapter<MkaDatabase>>())
}
