/*
 * Builds the notify repository for Koin: invoke resolves an event service and a request executor
 * by type from the calling scope and passes them to a new NotifyRepositoryImpl.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.repository.NotifyRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.NotifyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for dependency management (DI)
 */
internal object NotifyRepositoryFactory : Function2<Scope, ParametersHolder, NotifyRepository> {
    override fun invoke(parent: Scope, parameters: ParametersHolder): NotifyRepository {
        return NotifyRepositoryImpl(
            eventService = parent.get(),
            mkaRequestExecutor = parent.get()
        )
    }
}
