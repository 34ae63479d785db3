/*
 * Koin definition that obtains the Retrofit qualified "RETROFIT_MKA" and passes it to
 * networkModule to produce the DownloadService; parameters are not read.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.DownloadService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class DownloadServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> DownloadService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): DownloadService {
        val name = named("RETROFIT_MKA")
        // Fails with a Koin resolution error when that named Retrofit is absent from the scope.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.provideDownloadService(retrofit)
    }
}
