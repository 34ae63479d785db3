/*
 * Koin definition that resolves the "RETROFIT_MKA" Retrofit and delegates construction of the
 * ScheduledTransferService to networkModule; the ParametersHolder is unused.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.ScheduledTransferService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class ScheduledTransferServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> ScheduledTransferService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ScheduledTransferService {
        val name = named("RETROFIT_MKA")
        // The name must equal the qualifier on the Retrofit declaration, otherwise resolution
        // throws.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.provideScheduledTransferService(retrofit)
    }
}
