/*
 * Builds a GiroTurnoverService for Koin from the Retrofit named RETROFIT_MKA, using the
 * NetworkModule factory method.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.GiroTurnoverService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** Wraps [NetworkModule.provideGiroTurnoverService] */
internal class GiroTurnoverServiceDefinition(private val module: NetworkModule) :
    (Scope, ParametersHolder) -> GiroTurnoverService {

    /**
     * parametersHolder is ignored; only the scope supplies the Retrofit.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GiroTurnoverService {
        return with(module) {
            provideGiroTurnoverService(
                retrofit = scope.get(named("RETROFIT_MKA")),
            )
        }
    }
}
