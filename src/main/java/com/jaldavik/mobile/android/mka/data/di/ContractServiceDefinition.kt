/*
 * Supplies ContractService to Koin: NetworkModule builds it from the Retrofit registered under the
 * RETROFIT_MKA qualifier.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.ContractService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class ContractServiceDefinition(
    private val networkModule: NetworkModule
) : Function2<Scope, ParametersHolder, ContractService> {
    /**
     * The parameters go unused, and Koin throws if no Retrofit carries that qualifier.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContractService = networkModule.provideContractService(retrofit = scope.get(Retrofit::class, named("RETROFIT_MKA")))
}
