/*
 * Koin definition that creates the StandingOrderService through networkModule from the Retrofit
 * instance registered under the "RETROFIT_MKA" qualifier.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.StandingOrderService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class StandingOrderServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> StandingOrderService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): StandingOrderService {
        val name = named("RETROFIT_MKA")
        // Resolved every time the definition runs, using the scope supplied by Koin.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.provideStandingOrderService(retrofit)
    }
}
