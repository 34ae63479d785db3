/*
 * Supplies Koin with a LimitAdjustmentRepository: invoke fetches a service and a request executor
 * from the calling scope and constructs a new LimitAdjustmentRepositoryImpl around them.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.repository.LimitAdjustmentRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.LimitAdjustmentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for dependency management (DI)
 */
internal object LimitAdjustmentRepositoryFactory :
    Function2<Scope, ParametersHolder, LimitAdjustmentRepository> {
    override fun invoke(parent: Scope, parameters: ParametersHolder): LimitAdjustmentRepository {
        // Resolution fails with a Koin exception if either type is not defined.
        return LimitAdjustmentRepositoryImpl(
            service = parent.get(),
            mkaRequestExecutor = parent.get()
        )
    }
}
