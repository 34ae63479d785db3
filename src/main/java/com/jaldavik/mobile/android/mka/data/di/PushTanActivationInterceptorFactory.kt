/*
 * Koin factory that builds a PushTanActivationInterceptor from its single dependency, resolved by
 * type from the scope when invoked; the ParametersHolder is unused.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.login.PushTanActivationInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushTanActivationInterceptorFactory :
    Function2<Scope, ParametersHolder, PushTanActivationInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PushTanActivationInterceptor {
        return PushTanActivationInterceptor(
            scope.get()
        )
    }
}
