/*
 * Koin definition that obtains the Retrofit qualified "RETROFIT_MKA" and has networkModule build
 * the TemplateService from it; parameters are ignored.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.TemplateService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class TemplateServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> TemplateService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): TemplateService {
        val name = named("RETROFIT_MKA")
        // The qualifier must match the Retrofit declaration exactly, or lookup fails.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.provideTemplateService(retrofit)
    }
}
