/*
 * Koin factory that hands out the NetworkModule.MkaTanPathMappings object itself, so every
 * resolution yields that same single instance.
 */
package com.jaldavik.mobile.android.mka.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MkaTanPathMappingsFactory : Function2<Scope, ParametersHolder, NetworkModule.MkaTanPathMappings> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkModule.MkaTanPathMappings {
        return NetworkModule.MkaTanPathMappings
    }
}
