/*
 * Koin definition that creates the InstantPaymentService through networkModule, using the Retrofit
 * instance registered under the "RETROFIT_MKA" qualifier; parameters are ignored.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.InstantPaymentService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class InstantPaymentServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> InstantPaymentService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): InstantPaymentService {
        val name = named("RETROFIT_MKA")
        // Koin throws here if no Retrofit exists under that name.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.provideInstantPaymentService(retrofit)
    }
}
