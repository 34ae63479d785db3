/*
 * Builds the standing order repository from its service, the shared MkaRequestExecutor and the
 * foreign-institute PIN encrypter, each resolved from the calling Koin scope.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.StandingOrderService
import com.jaldavik.mobile.android.mka.data.repository.StandingOrderRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.repository.StandingOrderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StandingOrderRepositoryDefinition : (Scope, ParametersHolder) -> StandingOrderRepository {
    /**
     * The arguments are passed positionally, so their order must match
     * StandingOrderRepositoryImpl's constructor. Each call builds a fresh instance.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): StandingOrderRepository =
        StandingOrderRepositoryImpl(
            scope.get<StandingOrderService>(),
            scope.get<MkaRequestExecutor>(),
            scope.get<ForeignInstitutePinEncrypter>(),
        )
}
