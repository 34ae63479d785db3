/*
 * Supplies LimitAdjustmentService to Koin from NetworkModule, fed with the Retrofit under
 * RETROFIT_SPKAPPS_LIMIT_ADJUSTMENT rather than the RETROFIT_MKA one that most services here use.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.LimitAdjustmentService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class LimitAdjustmentServiceDefinition(
    private val networkModule: NetworkModule
) : Function2<Scope, ParametersHolder, LimitAdjustmentService> {
    /**
     * Changing this qualifier changes which Retrofit client the service is created on.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LimitAdjustmentService = networkModule.provideLimitAdjustmentService(retrofit = scope.get(Retrofit::class, named("RETROFIT_SPKAPPS_LIMIT_ADJUSTMENT")))
}
