/*
 * Supplies VkaTrackerDataSource as a VkaTrackerNetworkDataSource built directly on the
 * RETROFIT_SPKAPPS Retrofit, without going through NetworkModule.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerDataSource
import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerNetworkDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Typed as the interface, so callers depend only on VkaTrackerDataSource; the scope supplies the
 * Retrofit and the parameters go unused.
 */
internal val VkaTrackerDataSourceDefinition: (Scope, ParametersHolder) -> VkaTrackerDataSource =
    { scope, _ ->
        VkaTrackerNetworkDataSource(
            retrofit = scope.get<Retrofit>(qualifier = named("RETROFIT_SPKAPPS"))
        )
    }
