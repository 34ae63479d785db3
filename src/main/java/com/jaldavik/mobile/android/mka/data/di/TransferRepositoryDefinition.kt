/*
 * Builds the transfer repository for Koin from the transfer service and the request executor found
 * in the scope the definition runs in.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.TransferService
import com.jaldavik.mobile.android.mka.data.repository.TransferRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.TransferRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferRepositoryDefinition : (Scope, ParametersHolder) -> TransferRepository {
    /**
     * Parameters passed to the definition are not read; both dependencies must already be declared
     * in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferRepository =
        TransferRepositoryImpl(
            scope.get<TransferService>(),
            scope.get<MkaRequestExecutor>(),
        )
}
