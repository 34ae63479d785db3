/*
 * Builds the internal transfer repository for Koin by taking the internal transfer service and the
 * request executor from the calling scope and handing them to the implementation.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.InternalTransferService
import com.jaldavik.mobile.android.mka.data.repository.InternalTransferRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.InternalTransferRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InternalTransferRepositoryDefinition : (Scope, ParametersHolder) -> InternalTransferRepository {
    /**
     * Each call constructs a new implementation; the parameters holder goes unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InternalTransferRepository =
        InternalTransferRepositoryImpl(
            scope.get<InternalTransferService>(),
            scope.get<MkaRequestExecutor>(),
        )
}
