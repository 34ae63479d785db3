/*
 * Builds ProtocolUseCases for Koin from the protocol storage and zip builder provided by the core
 * protocols package.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.core.protocols.ProtocolsStorage
import com.jaldavik.mobile.android.core.protocols.ZipBuilder
import com.jaldavik.mobile.android.mka.domain.usecase.ProtocolUseCases
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependency injection definition - creates ProtocolUseCases instance for application.
 */
internal object ProtocolUseCasesDefinition : Function2<Scope, ParametersHolder, ProtocolUseCases> {

    override fun invoke(scope: Scope, params: ParametersHolder): ProtocolUseCases {
        // ProtocolsStorage and ZipBuilder are resolved from the calling scope in constructor
        // order; each must have a Koin definition or resolution throws here.
        return ProtocolUseCases(
            scope.get<ProtocolsStorage>(),
            scope.get<ZipBuilder>()
        )
    }
}
