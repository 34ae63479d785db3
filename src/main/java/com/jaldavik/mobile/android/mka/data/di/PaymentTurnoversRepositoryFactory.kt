/*
 * Supplies Koin with a PaymentTurnoversRepository, whose interface lives in the domain use-case
 * package. PaymentTurnoversRepositoryImpl implements it over a service and a request executor
 * resolved from the calling scope.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.repository.PaymentTurnoversRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.PaymentTurnoversRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentTurnoversRepositoryFactory : Function2<Scope, ParametersHolder, PaymentTurnoversRepository> {
    override fun invoke(parent: Scope, parameters: ParametersHolder): PaymentTurnoversRepository {
        return PaymentTurnoversRepositoryImpl(
            service = parent.get(),
            mkaRequestExecutor = parent.get()
        )
    }
}
