/*
 * Koin definition that fetches the "RETROFIT_MKA" Retrofit from the scope and passes it to
 * networkModule to build the TanMethodService.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.TanMethodService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class TanMethodServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> TanMethodService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): TanMethodService {
        val name = named("RETROFIT_MKA")
        // Throws a Koin resolution error if no Retrofit carries that qualifier.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.provideTanMethodService(retrofit)
    }
}
