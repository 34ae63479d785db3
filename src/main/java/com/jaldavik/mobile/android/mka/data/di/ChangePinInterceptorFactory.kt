/*
 * Koin factory that builds a ChangePinInterceptor, resolving both of its constructor arguments by
 * type from the scope each time it runs.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.login.ChangePinInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangePinInterceptorFactory :
    Function2<Scope, ParametersHolder, ChangePinInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePinInterceptor {
        return ChangePinInterceptor(
            scope.get(), scope.get()
        )
    }
}
