/*
 * Supplies EventService to Koin, built by NetworkModule from the Retrofit bound under
 * RETROFIT_MKA.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.EventService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Its shape, a function of Scope and ParametersHolder returning the service, matches a Koin
 * definition, so an instance can be registered directly as the factory.
 */
internal class EventServiceDefinition(
    private val networkModule: NetworkModule,
) : Function2<Scope, ParametersHolder, EventService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EventService =
        networkModule.provideEventService(
            retrofit = scope.get(
                Retrofit::class,
                named("RETROFIT_MKA"),
            ),
        )
}
