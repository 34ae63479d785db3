/*
 * Koin definition that resolves the "RETROFIT_MKA" Retrofit from the scope and asks networkModule
 * to build the InternalTransferService from it.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.InternalTransferService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class InternalTransferServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> InternalTransferService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): InternalTransferService {
        val name = named("RETROFIT_MKA")
        // Renaming the qualifier where the Retrofit is declared requires changing this string too.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.provideInternalTransferService(retrofit)
    }
}
