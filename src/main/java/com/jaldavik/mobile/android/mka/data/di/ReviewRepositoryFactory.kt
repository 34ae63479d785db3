/*
 * Builds the review repository for Koin: each invoke resolves a service and a request executor
 * from the calling scope and wraps them in a new ReviewRepositoryImpl.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.repository.ReviewRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.ReviewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReviewRepositoryFactory : Function2<Scope, ParametersHolder, ReviewRepository> {
    override fun invoke(parent: Scope, parameters: ParametersHolder): ReviewRepository {
        return ReviewRepositoryImpl(
            service = parent.get(),
            mkaRequestExecutor = parent.get()
        )
    }
}
