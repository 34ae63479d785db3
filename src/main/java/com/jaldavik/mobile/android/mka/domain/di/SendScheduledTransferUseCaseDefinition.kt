/*
 * Builds SendScheduledTransferUseCase for Koin, supplying the scheduled transfer repository from
 * the calling scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepository
import com.jaldavik.mobile.android.mka.domain.usecase.SendScheduledTransferUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI Definition - creates SendScheduledTransferUseCase instance for application.
 */
internal object SendScheduledTransferUseCaseDefinition :
    Function2<Scope, ParametersHolder, SendScheduledTransferUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): SendScheduledTransferUseCase {
        // The repository is the use case's only dependency; it is fetched on each invocation, and
        // Koin throws if ScheduledTransferRepository has no definition.
        return SendScheduledTransferUseCase(
            scope.get<ScheduledTransferRepository>()
        )
    }
}
