/*
 * Supplies PortfolioInventoryService to Koin: NetworkModule creates it from the Retrofit
 * registered under RETROFIT_MKA.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.PortfolioInventoryService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Receives NetworkModule through its constructor, so invoke stays a single delegating call that
 * needs only the qualified Retrofit from the scope.
 */
internal class PortfolioInventoryServiceDefinition(
    private val networkModule: NetworkModule
) : Function2<Scope, ParametersHolder, PortfolioInventoryService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PortfolioInventoryService = networkModule.providePortfolioInventoryService(retrofit = scope.get(Retrofit::class, named("RETROFIT_MKA")))
}
