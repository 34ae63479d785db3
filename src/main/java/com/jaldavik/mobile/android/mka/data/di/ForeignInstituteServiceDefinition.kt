/*
 * Koin definition for ForeignInstituteService that looks up the "RETROFIT_MKA" Retrofit and
 * delegates creation to networkModule.provideForeignInstituteLinkageService.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.ForeignInstituteService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class ForeignInstituteServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> ForeignInstituteService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ForeignInstituteService {
        val name = named("RETROFIT_MKA")
        // Same qualifier as every other service definition shown, so all of them share one named
        // Retrofit.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.provideForeignInstituteLinkageService(retrofit)
    }
}
