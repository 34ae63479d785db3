/*
 * Supplies ScaService to Koin, created by NetworkModule on top of the RETROFIT_MKA Retrofit.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.ScaService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class ScaServiceDefinition(
    private val networkModule: NetworkModule
) : Function2<Scope, ParametersHolder, ScaService> {
    /**
     * Only the scope is used, and only to look up the qualified Retrofit.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ScaService = networkModule.provideScaService(retrofit = scope.get(Retrofit::class, named("RETROFIT_MKA")))
}
