/*
 * Provides the pinning-failure interceptor that the client and Retrofit definitions here request
 * from the scope.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.PinningFailedInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PinningFailedInterceptorDefinition :
    (Scope, ParametersHolder) -> PinningFailedInterceptor {
    /**
     * Each invocation constructs a new interceptor. Its single dependency, the fingerprint use
     * case, comes from the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PinningFailedInterceptor =
        PinningFailedInterceptor(
            getFingerprintsFromSfmUseCase = scope.get(),
        )
}
