/*
 * Koin definition that builds the ReviewService via
 * networkModule.provideRueckblickDownloadService, fed with the Retrofit registered as
 * "RETROFIT_MKA".
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.ReviewService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class ReviewServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> ReviewService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ReviewService {
        val name = named("RETROFIT_MKA")
        // Koin raises an error if this named Retrofit cannot be found in the scope.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.provideRueckblickDownloadService(retrofit)
    }
}
