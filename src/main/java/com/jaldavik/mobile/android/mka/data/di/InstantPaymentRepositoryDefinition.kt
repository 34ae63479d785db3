/*
 * Builds the instant payment repository by resolving InstantPaymentService and the shared
 * MkaRequestExecutor from the Koin scope and passing them to InstantPaymentRepositoryImpl.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.InstantPaymentService
import com.jaldavik.mobile.android.mka.data.repository.InstantPaymentRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.InstantPaymentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstantPaymentRepositoryDefinition : (Scope, ParametersHolder) -> InstantPaymentRepository {
    /**
     * Each call constructs a new instance, and a missing definition for either dependency makes
     * the lookup throw.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): InstantPaymentRepository =
        InstantPaymentRepositoryImpl(
            scope.get<InstantPaymentService>(),
            scope.get<MkaRequestExecutor>(),
        )
}
