/*
 * Builds the scheduled transfer repository for Koin; besides the service and request executor, it
 * also takes the foreign institute PIN encrypter from the same scope.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.ScheduledTransferService
import com.jaldavik.mobile.android.mka.data.repository.ScheduledTransferRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduledTransferRepositoryDefinition : (Scope, ParametersHolder) -> ScheduledTransferRepository {
    /**
     * The arguments follow the constructor's order of service, executor, then encrypter; if any of
     * them is undeclared, scope.get throws, so none is ever null here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduledTransferRepository =
        ScheduledTransferRepositoryImpl(
            scope.get<ScheduledTransferService>(),
            scope.get<MkaRequestExecutor>(),
            scope.get<ForeignInstitutePinEncrypter>(),
        )
}
