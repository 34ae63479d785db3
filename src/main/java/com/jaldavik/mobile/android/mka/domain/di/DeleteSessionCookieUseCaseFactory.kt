/*
 * Creates a DeleteSessionCookieUseCase per invocation from a keep-alive timer use case and a
 * cookie manager, both resolved from the Koin Scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.login.DeleteSessionCookieUseCase
import java.net.CookieManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteSessionCookieUseCaseFactory : (Scope, ParametersHolder) -> DeleteSessionCookieUseCase {

    override operator fun invoke(scope: Scope, param: ParametersHolder) =
        DeleteSessionCookieUseCase(
            keepAliveTimerUseCase = scope.get(),
            cookieManager = scope.get<CookieManager>()
        )
}
