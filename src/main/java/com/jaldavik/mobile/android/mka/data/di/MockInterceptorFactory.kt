/*
 * Koin factory that delegates MockInterceptor creation to NetworkModule.provideMockInterceptor,
 * passing two dependencies resolved by type from the scope.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.core.network.mock.MockInterceptor
import com.jaldavik.mobile.android.core.types.Key
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MockInterceptorFactory(
    private val networkModule: NetworkModule,
    private val mockEnabledKey: Key<Boolean>
) : Function2<Scope, ParametersHolder, MockInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MockInterceptor {
        // The Key<Boolean> is fixed when the factory is built, so each factory instance always
        // passes the same key.
        return networkModule.provideMockInterceptor(
            scope.get(),
            scope.get(),
            mockEnabledKey
        )
    }
}
