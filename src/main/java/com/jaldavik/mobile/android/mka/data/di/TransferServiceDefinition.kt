/*
 * Koin definition that resolves the "RETROFIT_MKA" Retrofit in the given scope and lets
 * networkModule construct the TransferService.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.TransferService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class TransferServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> TransferService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): TransferService {
        val name = named("RETROFIT_MKA")
        // Same named Retrofit as the other service definitions, so they share its configuration.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.provideTransferService(retrofit)
    }
}
