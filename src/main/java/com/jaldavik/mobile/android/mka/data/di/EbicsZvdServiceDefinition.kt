/*
 * Supplies EbicsZvdService to Koin by handing NetworkModule the Retrofit bound under RETROFIT_MKA,
 * the same qualified binding the contract, event and SCA services use.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.EbicsZvdService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class EbicsZvdServiceDefinition(
    private val networkModule: NetworkModule
) : Function2<Scope, ParametersHolder, EbicsZvdService> {
    /**
     * The ParametersHolder argument is not read.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EbicsZvdService = networkModule.provideEbicsZvdService(retrofit = scope.get(Retrofit::class, named("RETROFIT_MKA")))
}
