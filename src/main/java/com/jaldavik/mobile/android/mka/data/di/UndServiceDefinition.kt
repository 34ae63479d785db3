/*
 * Supplies UndService to Koin from NetworkModule, using the Retrofit bound under RETROFIT_UND
 * instead of the RETROFIT_MKA one.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.UndService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class UndServiceDefinition(
    private val networkModule: NetworkModule
) : Function2<Scope, ParametersHolder, UndService> {
    /**
     * Koin throws if that qualifier has no Retrofit binding.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UndService = networkModule.provideUndService(retrofit = scope.get(Retrofit::class, named("RETROFIT_UND")))
}
