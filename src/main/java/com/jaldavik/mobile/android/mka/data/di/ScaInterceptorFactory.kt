/*
 * Koin factory that builds a ScaInterceptor from eight arguments: five resolved at once by type
 * from the scope, and three lambdas that fetch the polling use case, the downgrade use case and
 * InternalLoginRepository only when called.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.login.ScaInterceptor
import com.jaldavik.mobile.android.mka.coredata.repository.InternalLoginRepository
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.DowngradeSavedPushTan2MethodUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2CheckStatusPollingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScaInterceptorFactory :
    Function2<Scope, ParametersHolder, ScaInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScaInterceptor {
        // The untyped get() calls take their types from ScaInterceptor's constructor parameters,
        // so argument order decides what each resolves.
        return ScaInterceptor(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            { scope.get<PushTan2CheckStatusPollingUseCase>() },
            { scope.get<DowngradeSavedPushTan2MethodUseCase>() },
            { scope.get<InternalLoginRepository>() },
            scope.get()
        )
    }
}
