/*
 * Koin definition producing the TurnoverMiscService from the Retrofit registered as
 * "RETROFIT_MKA", with construction delegated to networkModule and parameters left unused.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.TurnoverMiscService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class TurnoverMiscServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> TurnoverMiscService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): TurnoverMiscService {
        val name = named("RETROFIT_MKA")
        // Koin throws here when no Retrofit is registered under that exact qualifier.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.provideTurnoverMiscService(retrofit)
    }
}
