/*
 * Supplies Koin with a RefundDebitRepository: invoke resolves the refund-debit service and a
 * request executor from the calling scope and builds a new RefundDebitRepositoryImpl from them.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.repository.RefundDebitRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.RefundDebitRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for dependency management (DI)
 */
internal object RefundDebitRepositoryFactory : Function2<Scope, ParametersHolder, RefundDebitRepository> {
    override fun invoke(parent: Scope, parameters: ParametersHolder): RefundDebitRepository {
        return RefundDebitRepositoryImpl(
            refundDebitService = parent.get(),
            mkaRequestExecutor = parent.get()
        )
    }
}
