/*
 * Koin factory that assembles a RegisterDeviceInterceptor from seven arguments: a repository
 * supplier lambda, five dependencies resolved by type, and the Gson registered as MKA_GSON.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.login.RegisterDeviceInterceptor
import com.jaldavik.mobile.android.mka.coredomain.repository.RegisterDeviceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RegisterDeviceInterceptorFactory : Function2<Scope, ParametersHolder, RegisterDeviceInterceptor> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterDeviceInterceptor {
            // The lambda defers the RegisterDeviceRepository lookup until the interceptor calls
            // it, instead of resolving it when the interceptor is created.
            return RegisterDeviceInterceptor(
                { scope.get<RegisterDeviceRepository>() },
                scope.get(), scope.get(), scope.get(), scope.get(named("MKA_GSON")), scope.get()
            )
        }
    }
