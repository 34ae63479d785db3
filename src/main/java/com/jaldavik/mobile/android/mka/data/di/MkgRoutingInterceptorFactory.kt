/*
 * Creates the MkgRoutingInterceptor that the Retrofit factories in this package resolve, wiring it
 * to the routing repository, the local contract list repository, the login parser and the routing
 * provider taken from AppConfig.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.converters.LoginParser
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.MkgRoutingInterceptor
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.MkgRoutingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Declared as an object because it holds no fields; each invoke looks its four inputs up in the
 * scope it receives and builds a new interceptor.
 */
internal object MkgRoutingInterceptorFactory : Function2<Scope, ParametersHolder, MkgRoutingInterceptor> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): MkgRoutingInterceptor {
        return MkgRoutingInterceptor(
            routingRepository = scope.get<MkgRoutingRepository>(),
            contractListRepositoryLocal = scope.get<ContractListRepositoryLocal>(),
            loginParser = scope.get<LoginParser>(),
            routingConfigProvider = scope.get<AppConfig>().routingProvider
        )
    }
}
