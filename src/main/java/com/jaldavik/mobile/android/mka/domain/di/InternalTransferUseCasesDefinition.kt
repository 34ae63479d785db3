/*
 * Builds InternalTransferUseCases for Koin, wiring in the single repository it needs from the
 * calling scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.InternalTransferRepository
import com.jaldavik.mobile.android.mka.domain.usecase.InternalTransferUseCases
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependency injection definition - creates InternalTransferUseCases instance for application.
 */
internal object InternalTransferUseCasesDefinition : Function2<Scope, ParametersHolder, InternalTransferUseCases> {

    override fun invoke(scope: Scope, params: ParametersHolder): InternalTransferUseCases {
        // The repository passed in is whichever instance Koin's registration for
        // InternalTransferRepository yields, whether single or created per call.
        return InternalTransferUseCases(
            scope.get<InternalTransferRepository>()
        )
    }
}
